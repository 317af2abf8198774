/*
 * Passes the meeting-room list for a page to the view. On failure it shows the message and calls
 * onRefreshComplete so the view's refresh can end.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.List;

class MeetingRoomCallback implements OnDataStateListener {
    final MeetingRoomPresenter presenter;

    MeetingRoomCallback(MeetingRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object data) {
        // The list is passed on as a raw List without checks.
        List list = (List) data;
        this.presenter.view.showMeetingRooms(list);
    }

    @Override
    public void error(String message) {
        AppLog.showToast(this.presenter.context, message);
        this.presenter.view.onRefreshComplete();
    }
}
