/*
 * Delete-button listener that passes the clicked view and the row's bound position to the bookcase
 * adapter's delete callback, and does nothing when that callback is null.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class BookcaseDeleteClickListener implements View.OnClickListener {
    final BookcaseAutoEmptyAdapter adapter;
    final int position;

    BookcaseDeleteClickListener(BookcaseAutoEmptyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.deleteListener != null)
            adapter.deleteListener.onItemDelete(v, position);
    }
}
