/*
 * Passes a long press on a bookshelf row to the adapter's item click listener, whose boolean
 * result tells Android whether the long press was consumed.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class BookShelfItemLongClickListener implements View.OnLongClickListener {
    final BookShelfAdapter adapter;
    final int position;

    BookShelfItemLongClickListener(BookShelfAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        return adapter.itemClickListener.onItemLongClick(v, this.position);
    }
}
