/*
 * Runs on the presenter's handler after onPushBegin posts message 0. If a chat socket exists, it
 * sends this user's play and push URLs from wheatInfo.
 */
package com.norvarel.xingshuo.presenter;

import android.os.Handler;
import android.os.Message;

class PushHandler extends Handler {

    final LiveRoomPresenter presenter;

    PushHandler(LiveRoomPresenter liveRoomPresenter) {
        this.presenter = liveRoomPresenter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            if(presenter.chatClient != null){
                presenter.chatClient.sendPushUrl(presenter.wheatInfo.getPlayurl(), presenter.wheatInfo.getPush());
            }
        }
    }
}
