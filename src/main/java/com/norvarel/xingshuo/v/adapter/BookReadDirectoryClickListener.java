/*
 * Click listener that keeps a reading-directory row's bound position and, when the row is tapped,
 * passes it to the adapter's item click callback through setUnreadCount; it does nothing if none
 * is set.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class BookReadDirectoryClickListener implements View.OnClickListener {
    final BookReadDirectoryAdapter adapter;
    final int position;

    BookReadDirectoryClickListener(BookReadDirectoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.setUnreadCount(position);
        }
    }
}
