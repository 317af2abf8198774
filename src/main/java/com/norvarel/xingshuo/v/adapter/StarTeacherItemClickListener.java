/*
 * Reports a tapped teacher row's bind-time position to the adapter's itemClickListener, and does
 * nothing if that listener is null.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class StarTeacherItemClickListener implements View.OnClickListener {

    final StarTeacherAdapter adapter;
    final int position;

    StarTeacherItemClickListener(StarTeacherAdapter adapter, int position) {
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
