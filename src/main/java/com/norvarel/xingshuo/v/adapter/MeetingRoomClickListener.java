/*
 * When a room image is tapped, sends the room's position, fixed when the row was bound, to the
 * adapter's itemClickListener through setUnreadCount. A null listener means no action is taken.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class MeetingRoomClickListener
  implements View.OnClickListener
{
  final MeetingRoomAdapter adapter;
  final int position;

  MeetingRoomClickListener(MeetingRoomAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  public void onClick(View v)
  {
    if (adapter.itemClickListener != null) {
      adapter.itemClickListener.setUnreadCount(position);
    }
  }
}
