/*
 * Handler bound to HelpMeReadInfoActivity that acts only on messages with what code 100, treating
 * obj as an AutoCheckTask and logging its message; it drops every other code.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Handler;
import android.os.Message;

import com.norvarel.xingshuo.v.tts.AutoCheckTask;
import com.norvarel.xingshuo.view.utils.AppLog;

class AutoCheckHandler extends Handler {
    final HelpMeReadInfoActivity activity;

    AutoCheckHandler(HelpMeReadInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            AutoCheckTask task = (AutoCheckTask) msg.obj;
            // Reads the message while holding the task's lock, so the read is ordered with any
            // other code that synchronizes on the same task.
            synchronized (task) {
                AppLog.logError("AutoCheckMessage", task.getMessage());
            }
        }
    }
}
