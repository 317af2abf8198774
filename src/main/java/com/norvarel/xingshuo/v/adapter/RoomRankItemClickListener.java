/*
 * Reports a tap on a normal-mode room-ranking row to the RoomRankAdapter's itemClickListener with
 * its bind-time position, and does nothing while no listener is set.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class RoomRankItemClickListener implements View.OnClickListener {
    final RoomRankAdapter adapter;
    final int position;

    RoomRankItemClickListener(RoomRankAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.itemClickListener!=null){
            adapter.itemClickListener.setUnreadCount(position);
        }
    }
}
