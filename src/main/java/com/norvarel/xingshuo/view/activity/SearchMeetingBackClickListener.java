/*
 * Back button handler that finishes the meeting-room search activity. It holds no state other than
 * the activity reference.
 */
package com.norvarel.xingshuo.view.activity;

import android.view.View;

class SearchMeetingBackClickListener implements View.OnClickListener {
    final SearchMeetingActivity activity;

    SearchMeetingBackClickListener(SearchMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
