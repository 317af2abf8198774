/*
 * Opens the enterprise screen for a tapped meeting-room search result, passing that entry's
 * room_id as "id". The position must index the activity's current meetingRooms list.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class SearchMeetingItemClickListener implements UnreadCountView {
    final SearchMeetingActivity activity;

    SearchMeetingItemClickListener(SearchMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setUnreadCount(int position) {
        Intent intent = new Intent(activity, EnterpriseActivity.class);
        intent.putExtra("id", activity.meetingRooms.get(position).getRoom_id());
        activity.startActivity(intent);
    }
}
