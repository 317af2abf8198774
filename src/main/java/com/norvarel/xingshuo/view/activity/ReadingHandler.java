/*
 * Handler that passes every message to the base Handler first. For messages with what equal to 2
 * it then also logs arg1; other codes get nothing more.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Handler;
import android.os.Message;

import com.norvarel.xingshuo.view.utils.AppLog;

class ReadingHandler extends Handler {
    final ReadingActivity activity;

    ReadingHandler(ReadingActivity readingActivity) {
        this.activity = readingActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 2) {
            AppLog.logError("ccccc", msg.arg1+"");
            int n = msg.arg1;
        }
    }
}
