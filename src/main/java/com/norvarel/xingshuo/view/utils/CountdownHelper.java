/*
 * A CountDownTimer that passes each tick and the finish to one replaceable TickListener. When no
 * listener is set, the callbacks are dropped.
 */
package com.norvarel.xingshuo.view.utils;

import android.os.CountDownTimer;

public class CountdownHelper extends CountDownTimer {

    /**
     * Only the most recently set listener gets callbacks. Passing null silences the timer without
     * cancelling it.
     */
    private TickListener listener;

    public CountdownHelper(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTick2(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish2();
        }
    }

    /**
     * Gets the remaining milliseconds on each tick, then one call when the countdown ends.
     */
    public interface TickListener {
        void onFinish2();

        void onTick2(long millisUntilFinished);
    }
}
