/*
 * Sends a tapped follow button's bind-time position to the adapter's actionListener; when no
 * listener is set, the tap is ignored.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class StarTeacherFollowClickListener implements View.OnClickListener {

    final StarTeacherAdapter adapter;
    final int position;

    StarTeacherFollowClickListener(StarTeacherAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.actionListener != null) {
            adapter.actionListener.onAction(position);
        }
    }
}
