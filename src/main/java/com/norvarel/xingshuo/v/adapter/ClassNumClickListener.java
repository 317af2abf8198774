/*
 * Passes a tap on a class-number row to setUnreadCount on the adapter's itemClickListener, with
 * the position captured at bind time. Nothing happens while that listener is null.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class ClassNumClickListener implements View.OnClickListener {

    final ClassNumAdapter adapter;
    final int position;

    ClassNumClickListener(ClassNumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener!=null) {
            adapter.itemClickListener.setUnreadCount(position);
        }
    }

}
