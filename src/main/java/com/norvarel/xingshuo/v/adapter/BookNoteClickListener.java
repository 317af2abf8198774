/*
 * Click listener that keeps a note row's bound position and, when the row is tapped, passes it to
 * the adapter's item click callback through setUnreadCount; it does nothing when no callback is
 * set.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class BookNoteClickListener implements View.OnClickListener {
    final BookNoteAdapter adapter;
    final int position;

    BookNoteClickListener(BookNoteAdapter adapter, int position) {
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
