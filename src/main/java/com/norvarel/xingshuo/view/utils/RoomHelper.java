/*
 * A Handler bound to the main looper, so a room's delayed tasks run on the UI thread, and release
 * removes every pending callback and message in one call.
 */
package com.norvarel.xingshuo.view.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler for the delayed work of a live room; release() drops the work still pending
 * when the room closes.
 */
public class RoomHelper extends Handler {

    public RoomHelper() {
        super(Looper.getMainLooper());
    }

    public void release() {
        removeCallbacksAndMessages(null);
    }
}
