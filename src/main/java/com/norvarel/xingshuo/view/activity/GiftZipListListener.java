/*
 * Receives the gift zip list for StartActivity. On error the zip step is marked done, so
 * checkStartActivity can continue without it. On success the list is stored in classList, and
 * message 1 tells ZipProgressHandler to start walking it at downloadCount.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.List;

class GiftZipListListener implements OnDataStateListener {
    final StartActivity activity;

    GiftZipListListener(StartActivity startactivity) {
        this.activity = startactivity;
    }

    @Override
    public void error(String s) {
        activity.zipChecked = true;
        activity.checkStartActivity();
    }

    @Override
    public void getData(Object obj) {
        activity.classList = (List)obj;
        AppLog.logError("zip", (new StringBuilder()).append("giftzip").append(activity.classList.size()).toString());
        if (activity.classList != null) {
            activity.handler.sendEmptyMessage(1);
        }
    }
}
