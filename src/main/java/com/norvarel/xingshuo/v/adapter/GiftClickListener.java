/*
 * Forwards a tap on a gift cell to GiftAdapter's itemClickListener through setUnreadCount, using
 * the position captured at bind time; nothing happens while no listener is set.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class GiftClickListener implements View.OnClickListener{

    final GiftAdapter adapter;

    final int position;

    GiftClickListener(GiftAdapter adapter, final int position) {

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
