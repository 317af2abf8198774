/*
 * Reports a tap on a room-ranking row's cancel-admin control to the adapter's itemClickListener
 * with the row's bind-time position, and ignores taps while none is set.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class RoomRankCancelAdminClickListener implements View.OnClickListener {
    final RoomRankAdapter adapter;
    final int position;

    RoomRankCancelAdminClickListener(RoomRankAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.itemClickListener != null){
            adapter.itemClickListener.setUnreadCount(position);
        }
    }
}
