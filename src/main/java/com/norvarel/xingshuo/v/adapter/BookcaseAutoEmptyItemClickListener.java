/*
 * Tap handler that BookcaseAutoEmptyAdapter creates for each bound cover. The position is fixed
 * when the row binds, but the adapter's listener is looked up only when the tap happens, so a
 * listener set later still applies.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

/**
 * Forwards a cover tap with the clicked view and the bind-time position. Ignored when no item
 * listener is set.
 */
class BookcaseAutoEmptyItemClickListener implements View.OnClickListener {
    final BookcaseAutoEmptyAdapter adapter;
    final int position;

    BookcaseAutoEmptyItemClickListener(BookcaseAutoEmptyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(v, position);
    }
}
