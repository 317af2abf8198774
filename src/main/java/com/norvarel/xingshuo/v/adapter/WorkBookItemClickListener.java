/*
 * Sends a tapped book row's bind-time position to the adapter's itemClickListener; when that
 * listener is null, the tap is dropped.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class WorkBookItemClickListener implements View.OnClickListener {
    final WorkBookAdapter adapter;
    final int position;

    WorkBookItemClickListener(WorkBookAdapter adapter, int position) {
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
