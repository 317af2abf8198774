/*
 * Reports a tap on a bookcase row's delete icon to the adapter's itemListener, with the row
 * position fixed at bind time. Nothing happens while no listener is set.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class BookcaseEditClickListener implements View.OnClickListener {

    final BookcaseAdapter adapter;
    final int position;

    BookcaseEditClickListener(BookcaseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemListener != null) {
            adapter.itemListener.onItemClick(view, position);
        }
    }
}
