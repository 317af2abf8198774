/*
 * Forwards a long press on a MyBookAdapter row to the adapter's itemListener with the position
 * captured at bind time. The listener's return value becomes the result telling Android whether
 * the press was consumed.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class BookLongClickListener implements View.OnLongClickListener {

    final MyBookAdapter adapter;
    final int position;

    BookLongClickListener(MyBookAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        return adapter.itemListener.onItemLongClick(view, position);
    }
}
