package com.norvarel.xingshuo.v.adapter;

import android.view.View;

/**
 * Forwards a cover tap with the clicked view and the bind-time position. Ignored when no item
 * listener is set.
 */
class BookcaseItemClickListener2 implements View.OnClickListener {
    final BookcaseAdapter2 adapter;
    final int position;

    BookcaseItemClickListener2(BookcaseAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(v, position);
    }
}
