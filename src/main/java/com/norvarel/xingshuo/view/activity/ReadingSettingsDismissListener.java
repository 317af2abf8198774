/*
 * Acts on the voice dialog's result once it closes. Choices 0 to 3 stop speech and set the listen
 * mode to the matching string. Choice 100 stops speech, sets speed to 5 and re-enables the book
 * page view. Choice 88 dismisses the dialog, and choices 5 to 8 stop speech, reset the mode to "0"
 * and start a countdown.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;

import com.norvarel.xingshuo.view.utils.AppLog;

class ReadingSettingsDismissListener implements DialogInterface.OnDismissListener {
    final ReadingActivity activity;

    ReadingSettingsDismissListener(ReadingActivity readingActivity) {
        this.activity = readingActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        int choice = activity.voiceDialog.getResult();
        // Any result not listed, such as 4, falls through the switch and changes nothing.
        switch (choice) {
            case 0:
                activity.stopSpeaking();
                activity.setListenMode("0");
                break;
            case 1:
                activity.stopSpeaking();
                activity.setListenMode("1");
                break;
            case 2:
                activity.stopSpeaking();
                activity.setListenMode("2");
                break;
            case 3:
                activity.stopSpeaking();
                activity.setListenMode("3");
                break;
            case 100:
                activity.stopSpeaking();
                activity.speed = 5;
                activity.bookPageView.setEnabled(true);
                break;
            case 88:
                activity.voiceDialog.dismiss();
                break;
            // Cases 5 through 8 differ only in the value passed to startCountdown: 600000,
            // 1800000, 3600000 and 7200000. They are listed out of order, so the case label, not
            // its position, picks the value.
            case 6:
                activity.stopSpeaking();
                activity.setListenMode("0");
                activity.startCountdown(1800000);
                break;
            case 7:
                activity.stopSpeaking();
                activity.setListenMode("0");
                activity.startCountdown(3600000);
                break;
            case 5:
                AppLog.logError("####", "点击");
                activity.stopSpeaking();
                activity.setListenMode("0");
                activity.startCountdown(600000);
                break;
            case 8:
                activity.stopSpeaking();
                activity.setListenMode("0");
                activity.startCountdown(7200000);
                break;
        }
    }
}
