/*
 * Applies the voice-menu choice from ReadingActivity2's voiceDialog after it closes. Options 0 to
 * 3 stop speech and select speaker "0" to "3". Options 5 to 8 select speaker "0" and start a sleep
 * timer of 10, 30, 60 or 120 minutes. Option 88 dismisses the dialog. Option 100 stops speech,
 * sets speed 5 and re-enables the page curl view. Values not listed, such as 4, do nothing.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;

import com.norvarel.xingshuo.view.utils.AppLog;

class ReadingMenuDismissListener implements DialogInterface.OnDismissListener {
    final ReadingActivity2 activity;

    ReadingMenuDismissListener(ReadingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (activity.voiceDialog.getSelectedOption()) {
            case 0:
                activity.stopSpeaking();
                activity.applySpeaker("0");
                break;
            case 1:
                activity.stopSpeaking();
                activity.applySpeaker("1");
                break;
            case 2:
                activity.stopSpeaking();
                activity.applySpeaker("2");
                break;
            case 3:
                activity.stopSpeaking();
                activity.applySpeaker("3");
                break;
            case 5:
                AppLog.logError("####", "点击");
                activity.applySpeaker("0");
                // 1000 * 60 * 10 is 600,000 ms, or ten minutes; the largest case, two hours, is
                // 7,200,000 ms, well inside int range.
                activity.startTimer(1000 * 60 * 10);
                break;
            case 6:
                activity.stopSpeaking();
                activity.applySpeaker("0");
                activity.startTimer(1000 * 60 * 30);
                break;
            case 7:
                activity.stopSpeaking();
                activity.applySpeaker("0");
                activity.startTimer(1000 * 60 * 60);
                break;
            case 8:
                activity.stopSpeaking();
                activity.applySpeaker("0");
                activity.startTimer(1000 * 60 * 60 * 2);
                break;
            case 88:
                activity.voiceDialog.dismiss();
                break;

            case 100:

                activity.stopSpeaking();
                // After speech stops, speechSpeed goes back to 5 and pageCurlView accepts input
                // again through setEnabled(true).
                activity.speechSpeed = 5;
                activity.pageCurlView.setEnabled(true);
                break;
        }
    }
}
