/*
 * A Handler that turns three message codes into WheelView actions on its own looper thread: a
 * redraw, a fling settle, and an item-selected callback. Unknown codes are ignored.
 */
package com.norvarel.xingshuo.view.utils;

import android.os.Handler;
import android.os.Message;

final class WheelMessageHandler extends Handler {

    public final static int MSG_INVALIDATE = 1000;
    public final static int MSG_FLING = 2000;
    public final static int MSG_STOP_SCROLL = 3000;

    final WheelView wheel;

    /**
     * The default Handler constructor binds to the calling thread's looper, so this should be
     * built on the UI thread.
     */
    WheelMessageHandler(WheelView wheel) {
        this.wheel = wheel;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
            case MSG_INVALIDATE:
                wheel.invalidate();
                break;
            case MSG_FLING: {
                wheel.smoothScroll(WheelView.ScrollState.FLING);
                break;
            }
            case MSG_STOP_SCROLL:{
                wheel.onItemSelected();
                break;
            }
        }
    }
}
