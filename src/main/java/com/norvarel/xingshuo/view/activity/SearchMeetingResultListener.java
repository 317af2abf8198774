/*
 * Replaces the meeting-room search list with each response and refreshes the adapter. Errors are
 * ignored, so the previous list stays on screen.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.Collection;

class SearchMeetingResultListener implements OnDataStateListener {
    final SearchMeetingActivity activity;

    SearchMeetingResultListener(SearchMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object o) {
        // Clearing before addAll makes each response replace the list rather than extend it. The
        // payload must be a Collection, or the cast throws.
        activity.meetingRooms.clear();
        activity.meetingRooms.addAll((Collection) o);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void error(String error) {

    }
}
