/*
 * A Handler bound to the main looper, so ticks posted to it run on the UI thread from any caller,
 * and stop removes every pending callback and message at once.
 */
package com.norvarel.xingshuo.view.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler on which progress ticks of the player screen are posted; stop() drops the
 * ticks still pending.
 */
public class ProgressTimer extends Handler {

    public ProgressTimer() {
        super(Looper.getMainLooper());
    }

    public void stop() {
        removeCallbacksAndMessages(null);
    }
}
