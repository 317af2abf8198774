/*
 * Holds the adapter and the position captured at bind time. itemClickListener is read only at
 * click time, so a listener set after binding still receives clicks, with the position passed to
 * its setUnreadCount.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

/**
 * Book column click. It reports the bound position when an item listener is set.
 */
class BookColumnItemClickListener implements View.OnClickListener {
    final int position;
    final BookColumnAdapter adapter;

    BookColumnItemClickListener(BookColumnAdapter adapter, int position) {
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
