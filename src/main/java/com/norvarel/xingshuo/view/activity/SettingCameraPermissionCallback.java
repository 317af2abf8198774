/*
 * Receives the camera permission result asked for by the head picture chooser. On a grant it opens
 * the camera through the settings activity; on a denial it toasts a prompt to enable the
 * permission in settings.
 */
package com.norvarel.xingshuo.view.activity;

import com.anthonycr.grant.PermissionsResultAction;
import com.norvarel.xingshuo.view.utils.AppLog;

class SettingCameraPermissionCallback extends PermissionsResultAction {
    final SettingPermissionDismissListener outer;

    SettingCameraPermissionCallback(SettingPermissionDismissListener outer) {
        this.outer = outer;
    }

    @Override
    public void onGranted() {
        outer.activity.openCamera();
    }

    @Override
    public void onDenied(String permission) {
        AppLog.showToast(outer.activity, "请到设置打开权限再试试！");
    }
}
