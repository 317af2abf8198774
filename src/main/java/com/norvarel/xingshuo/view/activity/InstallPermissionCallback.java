/*
 * Handles the permission request made before installing an update. Once it is granted, the update
 * dialog for apkPath is shown, but on API 26 and later only if the package manager already allows
 * installs from this app; otherwise the unknown-sources settings open. A denial only shows a
 * toast.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Build;

import com.anthonycr.grant.PermissionsResultAction;
import com.norvarel.xingshuo.view.utils.AppLog;

class InstallPermissionCallback extends PermissionsResultAction {
    final StartActivity activity;

    InstallPermissionCallback(StartActivity startactivity) {
        super();
        this.activity = startactivity;
    }

    @Override
    public void onGranted() {
        // Android 8.0 and later needs the install-unknown-apps permission first
        if (Build.VERSION.SDK_INT < 26) {
            activity.showUpdateDialog(activity.apkPath);
        } else if (activity.getPackageManager().canRequestPackageInstalls()) {
            activity.showUpdateDialog(activity.apkPath);
        } else {
            activity.openUnknownSourcesSettings();
        }
    }

    @Override
    public void onDenied(String s) {
        AppLog.showToast(activity, "\u8BF7\u5230\u8BBE\u7F6E\u6253\u5F00\u6743\u9650\u518D\u8BD5\u8BD5\uFF01");
    }
}
