/*
 * Opens the enterprise screen for a tapped meeting room, sending that room's room_id as "id". The
 * position indexes MeetingRoomFragment's rooms list, which may hold the empty placeholder.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Intent;

import com.norvarel.xingshuo.view.activity.EnterpriseActivity;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class MeetingRoomItemClick implements UnreadCountView {
    final MeetingRoomFragment fragment;
    MeetingRoomItemClick(MeetingRoomFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void setUnreadCount(int p) {
        Intent intent = new Intent(fragment.getContext(), EnterpriseActivity.class);
        intent.putExtra("id", fragment.rooms.get(p).getRoom_id());
        fragment.startActivity(intent);
    }
}
