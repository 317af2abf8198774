/*
 * Forwards a tapped course row's bind-time position to the adapter's itemClickListener; without a
 * listener, the tap has no effect.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class SuperTeacherClickListener implements View.OnClickListener {
    final SuperTeacherAdapter adapter;
    final int position;

    SuperTeacherClickListener(SuperTeacherAdapter adapter, int position) {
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
