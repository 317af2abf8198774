/*
 * Does the same forwarding for BookClassAdapter: a tap calls setUnreadCount on that adapter's
 * itemClickListener with the position given at construction, and is ignored while the listener is
 * null.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class GiftHolderClickListener implements View.OnClickListener{

    final BookClassAdapter adapter;

    final int position;

    GiftHolderClickListener(BookClassAdapter adapter, final int position) {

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
