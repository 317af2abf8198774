/*
 * Countdown used as a speech sleep timer for ReadingActivity2: each tick logs the whole seconds
 * left, and on finish speech stops and playState drops to 0.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.CountDownTimer;

import com.norvarel.xingshuo.view.utils.AppLog;

class ReadingSleepTimer extends CountDownTimer {
    final ReadingActivity2 activity;

    ReadingSleepTimer(ReadingActivity2 activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!activity.isFinishing()) {
            // Integer division truncates, so 125,900 ms left logs 125.
            int remainTime = (int) (millisUntilFinished / 1000);
            AppLog.logError("######remainTime", remainTime + "");
        }
    }

    @Override
    public void onFinish() {
        activity.stopSpeaking();
        // 0 is not the value 1 that ReadingSpeechListener2 checks before turning pages.
        activity.playState = 0;
        AppLog.logError("##", "语音播放结束");
    }

}
