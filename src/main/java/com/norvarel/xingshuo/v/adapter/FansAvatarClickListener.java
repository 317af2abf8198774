/*
 * Avatar click listener that keeps a user row's bound position and passes it to the adapter's item
 * click callback through setUnreadCount; it does nothing when none is set.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class FansAvatarClickListener implements View.OnClickListener {
    final FansAdapter adapter;
    final int position;

    FansAvatarClickListener(FansAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.setUnreadCount(position);
    }
}
