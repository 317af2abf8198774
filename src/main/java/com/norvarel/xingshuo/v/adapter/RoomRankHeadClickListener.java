/*
 * Reports a tap on a ranking avatar to the RoomRankHeadAdapter's itemClickListener with the
 * position captured at bind time, and ignores taps while no listener is set.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class RoomRankHeadClickListener implements View.OnClickListener {
    final RoomRankHeadAdapter adapter;
    final int position;

    RoomRankHeadClickListener(RoomRankHeadAdapter adapter, int position) {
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
