package com.norvarel.xingshuo.v.adapter;

import android.view.View;

/**
 * Forwards a delete-icon tap with the clicked view and the bind-time position. Ignored when no
 * delete listener is set.
 */
class BookcaseDeleteClickListener implements View.OnClickListener {
    final BookcaseAdapter2 adapter;
    final int position;

    BookcaseDeleteClickListener(BookcaseAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.deleteListener != null)
            adapter.deleteListener.onItemDelete(v, position);
    }
}
