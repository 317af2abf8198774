/*
 * Handles the token check for StartActivity. Success and error both set tokenChecked and call
 * checkStartActivity, so a failed check still lets startup continue after logging and toasting the
 * message.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class StartDataListener implements OnDataStateListener {
    final StartActivity activity;

    StartDataListener(StartActivity startactivity) {
        this.activity = startactivity;
    }

    @Override
    public void error(String s) {
        AppLog.logError("aaaaa", s);
        AppLog.showToast(activity, s);
        activity.tokenChecked = true;
        activity.checkStartActivity();
    }

    @Override
    public void getData(Object obj) {
        activity.tokenChecked = true;
        activity.checkStartActivity();
    }
}
