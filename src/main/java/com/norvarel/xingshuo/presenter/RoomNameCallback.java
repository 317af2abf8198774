/*
 * Loads the enterprise rooms for the live presenter and shows the first room's name as the room
 * title. Errors become a toast.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.List;

class RoomNameCallback implements OnDataStateListener {
    final StartLivePresenter activity;

    RoomNameCallback(StartLivePresenter presenter) {
        this.activity = presenter;
    }

    @Override
    public void getData(Object data) {
        // PushNoticeCallback later reads this list at selectedIndex, so it must be filled before
        // an enterprise-room live is announced.
        this.activity.enterpriseList = (List)data;
        // Reads element 0, so at least one room is expected.
        this.activity.liveView.setRoomTitle(this.activity.enterpriseList.get(0).getName());
    }

    @Override
    public void error(String message) {
        AppLog.showToast(this.activity.activity, message);
    }
}
