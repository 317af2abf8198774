/*
 * Passes a tapped share row's bind-time position to the adapter's itemClickListener, and does
 * nothing when that listener is unset.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class ShareItemClickListener implements View.OnClickListener {
    final ShareInfoAdapter adapter;
    final int position;

    ShareItemClickListener(ShareInfoAdapter adapter, int position) {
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
