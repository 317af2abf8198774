/*
 * Calls the presenter's requestWheatAdd for every message it handles, whatever the message holds.
 */
package com.norvarel.xingshuo.presenter;

import android.os.Handler;
import android.os.Message;

class LiveHandler extends Handler {

    final StartLivePresenter presenter;

    LiveHandler(StartLivePresenter p) {
        this.presenter = p;
    }
    public void handleMessage(Message message) {
        super.handleMessage(message);
        presenter.requestWheatAdd();
    }
}
