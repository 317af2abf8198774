/*
 * Click listener that keeps the position a bookmark row was bound to and, when the row is tapped,
 * passes it to the adapter's item click callback through setUnreadCount; it does nothing if no
 * callback is set.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class BookMarkClickListener implements View.OnClickListener {

    final BookMarkEmptyRowAdapter adapter;
    final int position;

    BookMarkClickListener(BookMarkEmptyRowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null){
            adapter.itemClickListener.setUnreadCount(position);
        }
    }
}
