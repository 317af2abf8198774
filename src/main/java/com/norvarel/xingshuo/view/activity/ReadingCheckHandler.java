/*
 * Handler that logs the message text of an AutoCheckTask sent with what equal to 100. Messages
 * with other codes are ignored.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Handler;
import android.os.Message;

import com.norvarel.xingshuo.v.tts.AutoCheckTask;
import com.norvarel.xingshuo.view.utils.AppLog;

class ReadingCheckHandler extends Handler {
    final ReadingActivity activity;

    ReadingCheckHandler(ReadingActivity readingActivity) {
        this.activity = readingActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            AutoCheckTask autoCheckTask = (AutoCheckTask) msg.obj;
            // The message is read while holding the task's own lock, so it cannot interleave with
            // code that updates the task while synchronized on it.
            synchronized (autoCheckTask) {
                AppLog.logError("AutoCheckMessage", autoCheckTask.getMessage());
            }
        }
    }
}
