/*
 * Handler for ReadingActivity2 that logs msg.arg1 when a message arrives with code 2; other codes
 * get only the base Handler.handleMessage call, which does nothing.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Handler;
import android.os.Message;

import com.norvarel.xingshuo.view.utils.AppLog;

class ReadingHandler2 extends Handler {
    final ReadingActivity2 activity;

    ReadingHandler2(ReadingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                AppLog.logError("ccccc", msg.arg1 + "");
                int count = msg.arg1;
                break;
        }

    }
}
