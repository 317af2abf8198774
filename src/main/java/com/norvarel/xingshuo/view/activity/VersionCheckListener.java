/*
 * Handles the server's version reply for StartActivity. It saves the lives kill list and compares
 * android_app_version with the installed version code. If the server is newer, it shows an
 * UpdateConfirmDialog and keeps the apk URL in apkPath for the install step; otherwise it sets
 * giftChecked and lets startup continue.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.bean.VersionInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.dialog.UpdateConfirmDialog;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.ConfigUtils;

class VersionCheckListener implements OnDataStateListener {
    final StartActivity activity;

    VersionCheckListener(StartActivity startactivity) {
        this.activity = startactivity;
    }

    @Override
    public void error(String s) {
        // An error calls checkVersion again, so the request repeats until a reply arrives.
        activity.checkVersion();
    }

    @Override
    public void getData(Object obj) {
        obj = (VersionInfo)obj;
        ConfigUtils.saveLivesKillList(activity, ((VersionInfo) (obj)).getLives_kill_list());
        int i = StartActivity.getVersionCode(activity);
        AppLog.logError("aaaa", (new StringBuilder()).append(i).append("   ").append(((VersionInfo) (obj)).getAndroid_app_version()).toString());
        // a newer version on the server asks the user to update
        if (Integer.parseInt(((VersionInfo) (obj)).getAndroid_app_version()) > i) {
            activity.apkPath = ((VersionInfo) (obj)).getAndroid_app_url();
            // setCancelable(false) blocks cancelling by back key or outside touch, so the dialog
            // closes only through its own controls and VersionDialogDismissListener then reads
            // isConfirmed.
            obj = new UpdateConfirmDialog(activity);
            ((UpdateConfirmDialog) (obj)).setCancelable(false);
            ((UpdateConfirmDialog) (obj)).setOnDismissListener(new VersionDialogDismissListener(this, ((UpdateConfirmDialog) (obj))));
            ((UpdateConfirmDialog) (obj)).show();
            return;
        } else {
            activity.giftChecked = true;
            activity.checkStartActivity();
            return;
        }
    }
}
