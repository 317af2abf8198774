/*
 * Handles the create-live reply. On success it stores the room on the presenter, shows it, starts
 * pushing the stream, loads the title list and reports the room as live. PushNoticeCallback then
 * receives the reply to that report. On failure it only clears the dialog flag and shows the
 * message.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.LiveRoomInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.HashMap;

class LiveRoomCallback implements OnDataStateListener {
    final StartLivePresenter activity;

    LiveRoomCallback(StartLivePresenter presenter) {
        this.activity = presenter;
    }

    @Override
    public void getData(Object data) {
        this.activity.dialogShowing = false;
        // roomInfo must be set here before anything else, because the lines below and
        // PushNoticeCallback read it from the presenter.
        this.activity.roomInfo = (LiveRoomInfo)data;
        this.activity.streamId = this.activity.roomInfo.getStream();
        this.activity.liveView.showLiveRoom(this.activity.roomInfo);
        AppLog.logError("network", this.activity.roomInfo.getRtmp() + "");
        // Pushing starts at the RTMP address the server returned for this room.
        this.activity.playerController.startPush(this.activity.roomInfo.getRtmp());
        this.activity.loadTitleList();
        HashMap params = new HashMap();
        params.put("anchor_id", this.activity.roomInfo.getSocket_handle().getUid());
        // Live status "1" is sent when the stream starts.
        params.put("live_status", "1");
        params.put("UserToken", SaveInfo.getToken(this.activity.activity));
        JsonDataConfig.liveState(this.activity.activity, params, new PushNoticeCallback( this));
    }

    @Override
    public void error(String message) {
        this.activity.dialogShowing = false;
        AppLog.showToast(this.activity.activity, message);
    }
}
