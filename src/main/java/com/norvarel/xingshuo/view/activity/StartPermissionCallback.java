/*
 * Once startup permissions are granted, it starts the token, version and gift-zip checks in that
 * order; their listeners each set a flag and call checkStartActivity. A denial only toasts and
 * starts none of them.
 */
package com.norvarel.xingshuo.view.activity;

import com.anthonycr.grant.PermissionsResultAction;
import com.norvarel.xingshuo.view.utils.AppLog;

class StartPermissionCallback extends PermissionsResultAction {
    final StartActivity activity;

    StartPermissionCallback(StartActivity startactivity) {
        super();
        this.activity = startactivity;
    }

    @Override
    public void onGranted() {
        activity.checkToken();
        activity.checkVersion();
        activity.downloadGiftZip();
    }

    @Override
    public void onDenied(String s) {
        AppLog.showToast(activity, "\u8BF7\u5230\u8BBE\u7F6E\u6253\u5F00\u6743\u9650\u518D\u8BD5\u8BD5\uFF01");
    }
}
