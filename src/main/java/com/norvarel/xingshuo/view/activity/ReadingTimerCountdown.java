/*
 * Countdown for timed read-aloud. Each tick logs the whole seconds left, as long as the activity
 * is not finishing. When the countdown ends, it stops speech and sets speakState to 0.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.CountDownTimer;

import com.norvarel.xingshuo.view.utils.AppLog;

class ReadingTimerCountdown extends CountDownTimer {
    final ReadingActivity activity;

    ReadingTimerCountdown(ReadingActivity readingActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = readingActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!activity.isFinishing()){
            // Integer division truncates, so 59999 left logs 59 and anything under 1000 logs 0.
            int remain = (int)(millisUntilFinished/1000);
            AppLog.logError("######remainTime", remain+"");
        }
    }

    @Override
    public void onFinish() {
        activity.stopSpeaking();
        activity.speakState=0;
        AppLog.logError("##", "语音播放结束");
    }
}
