/*
 * Receives the outcome of the camera permission request made when the avatar dialog closes: a
 * grant opens the camera through the profile presenter, and a denial shows a toast pointing the
 * user to settings.
 */
package com.norvarel.xingshuo.presenter;

import com.anthonycr.grant.PermissionsResultAction;
import com.norvarel.xingshuo.view.utils.AppLog;

class PermissionCallback extends PermissionsResultAction {

    final AvatarPickerDismissListener presenter;

    PermissionCallback(AvatarPickerDismissListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGranted() {
        presenter.profile.openCamera();
    }

    @Override
    public void onDenied(String permission) {
        AppLog.showToast(presenter.profile.activity, "请到设置打开权限再试试！");
    }

}
