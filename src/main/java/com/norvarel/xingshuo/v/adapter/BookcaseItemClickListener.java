/*
 * Handles a tap on a bookcase cover by passing the bound row position to setUnreadCount on the
 * adapter's itemClickListener. That listener is separate from the itemListener used for the delete
 * icon, and nothing happens while it is null.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class BookcaseItemClickListener implements View.OnClickListener {

    final BookcaseAdapter adapter;
    final int position;

    BookcaseItemClickListener(BookcaseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.setUnreadCount(position);
        }
    }
}
