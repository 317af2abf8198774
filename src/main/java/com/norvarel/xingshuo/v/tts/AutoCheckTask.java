/*
 * Runs the check on a new thread named tts-autocheck and reports back through the caller's
 * Handler, so the result arrives on that handler's thread. The one shared instance keeps the
 * latest report in message. The worker thread writes it and getMessage reads it under the same
 * lock.
 */
package com.norvarel.xingshuo.v.tts;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

/**
 * Self-check of the speech set-up, run on a background thread: the app id and keys are filled in.
 * When done it posts Message(what = 100, obj = this) to the handler; getMessage() then gives the
 * report.
 */
public class AutoCheckTask {
    private static AutoCheckTask instance;

    /**
     * Empty until the first check finishes, so a read before the handler message arrives gets "".
     */
    private String message = "";

    public static synchronized AutoCheckTask getInstance(Context context) {
        if (instance == null) {
            instance = new AutoCheckTask();
        }
        return instance;
    }

    public void check(final SpeechParams speechParams, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // TextUtils.isEmpty treats null and "" alike, so a missing key fails the same way
                // as a blank one.
                boolean filled = !TextUtils.isEmpty(speechParams.appId)
                        && !TextUtils.isEmpty(speechParams.apiKey) && !TextUtils.isEmpty(speechParams.secretKey);
                synchronized (AutoCheckTask.this) {
                    message = "mode " + speechParams.ttsMode + (filled ? ": all checks passed" : ": [error] appId or keys empty");
                }
                handler.sendMessage(handler.obtainMessage(100, AutoCheckTask.this));
            }
        }, "tts-autocheck").start();
    }

    public synchronized String getMessage() {
        return message;
    }
}
