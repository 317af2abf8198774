package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

/**
 * Success is ignored. Each failure drives the retry count in lineState.
 */
class RetryCallback implements OnDataStateListener {
    final StartLivePresenter activity;

    RetryCallback(StartLivePresenter presenter) {
        this.activity = presenter;
    }

    @Override
    public void getData(Object data) {
    }

    @Override
    public void error(String message) {
        // The dialog is dismissed before every retry or reconnect.
        this.activity.wheatDialog.dismiss();
        // retry every 2 seconds; after five failures reset the counter and fall back to the socket
        if(this.activity.state == 5) {
            this.activity.state = 0;
            this.activity.socket.reconnect();
        } else {
            // Starting from 0, failures one to five schedule retries and the sixth reconnects.
            this.activity.handler.sendEmptyMessageDelayed(0, 2000L);
            this.activity.state++;
        }

    }
}
