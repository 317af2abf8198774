/*
 * Acts on the chapter-navigation choice made in ReadingActivity2's progress dialog once it closes.
 * Action 0 loads the previous chapter and action 1 the next, each after stopping speech and
 * clearing the "percent" preferences. Action 2 dismisses the dialog. A neighbour id of "0" marks
 * that no such chapter exists and shows a toast instead. The progress icon is reset afterwards.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.view.utils.AppLog;

class ReadingChapterNavDismissListener implements DialogInterface.OnDismissListener {
    final ReadingActivity2 activity;

    ReadingChapterNavDismissListener(ReadingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (activity.progressDialog.getSelectedAction()) {
            case 0:
                // An id of "0" means there is no earlier chapter, so a toast saying this is
                // already the first chapter is shown and nothing loads.
                if (activity.chapterInfo.getPrev().equals("0")) {
                    AppLog.showToast(activity, "已经是第一章");
                } else {
                    activity.stopSpeaking();
                    activity.loadChapterInfo(activity.chapterInfo.getPrev());
                    //加载上一章的时候，要把前一章阅读进度清除
                    SharedPreferences percentSP = activity.getSharedPreferences("percent", 0);
                    SharedPreferences.Editor percentEditor = percentSP.edit();
                    percentEditor.clear();
                    percentEditor.commit();
                }
                break;
            case 1:
                if (activity.chapterInfo.getNext().equals("0")) {
                    AppLog.showToast(activity, "已经是最后一章");
                } else {
                    activity.stopSpeaking();
                    activity.loadChapterInfo(activity.chapterInfo.getNext());
                    // clear removes every key in "percent", not only the entry for the chapter
                    // being left.
                    SharedPreferences percentSP = activity.getSharedPreferences("percent", 0);
                    SharedPreferences.Editor percentEditor = percentSP.edit();
                    percentEditor.clear();
                    percentEditor.commit();

                }
                break;
            case 2:
                activity.progressDialog.dismiss();
                break;
        }
        // This runs for every action, including values not handled by the switch.
        activity.progressIcon.setImageResource(R.drawable.book_362x);
    }
}
