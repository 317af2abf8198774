/*
 * Handles the reply to a request for user uid to join the mic. On success it clears the connecting
 * flag, sends the current wheatList to that user and records the user in a player slot. On error
 * it clears the flag and shows the message.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.bean.WheatBean;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class WheatJoinCallback implements OnDataStateListener {
    final StartLivePresenter activity;
    final String uid;

    WheatJoinCallback(StartLivePresenter presenter, String uid) {
        this.activity = presenter;
        this.uid = uid;
    }

    @Override
    public void getData(Object data) {
        // connecting is cleared on both success and error, so a new join request can start.
        this.activity.connecting = false;
        // The list is sent before the new entry is added below.
        this.activity.socket.sendWheatList(this.uid, this.activity.wheatList);
        WheatBean bean = new WheatBean();
        bean.setUid(this.uid);
        // take the first free player slot
        if (!this.activity.player1Active) {
            bean.setPostion(1);
        } else if (!this.activity.player2Active) {
            bean.setPostion(2);
        } else if (!this.activity.player3Active) {
            bean.setPostion(3);
        }

        this.activity.wheatList.add(bean);
    }

    @Override
    public void error(String message) {
        this.activity.connecting = false;
        AppLog.showToast(this.activity.activity, message);
    }
}
