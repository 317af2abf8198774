/*
 * Forwards a tap on a meeting room row to RoomAdapter's itemClickListener by calling
 * setUnreadCount with the position from bind time; nothing happens while no listener is set.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class RoomClickListener implements View.OnClickListener{

    final RoomAdapter adapter;

    final int position;

    RoomClickListener(RoomAdapter adapter, final int position) {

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
