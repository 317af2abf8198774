/*
 * Logs the message of an AutoCheckTask delivered to ReadingActivity2's handler with code 100;
 * every other message code is ignored.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Handler;
import android.os.Message;

import com.norvarel.xingshuo.v.task.AutoCheckTask;
import com.norvarel.xingshuo.view.utils.AppLog;

class AutoCheckHandler2 extends Handler {
    final ReadingActivity2 activity;

    AutoCheckHandler2(ReadingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // The cast assumes msg.obj is an AutoCheckTask; any other object raises
                // ClassCastException.
                AutoCheckTask task = (AutoCheckTask) msg.obj;
                synchronized (task) {
                    AppLog.logError("AutoCheckMessage", task.getMessage());
                }
        }
    }
}
