/*
 * Result of a permission request made from MainActivity. When permission is granted, a stored vip
 * value of "2" shows a LiveTypeDialog, and any other value opens StartLiveActivity with that value
 * as type. When permission is denied, a toast asks the user to enable the permission in settings.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;

import com.anthonycr.grant.PermissionsResultAction;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.dialog.LiveTypeDialog;
import com.norvarel.xingshuo.view.utils.AppLog;

class MainPermissionCallback extends PermissionsResultAction {
    final MainActivity activity;

    MainPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        if ("2".equals(SaveInfo.getVip(activity))) {
            // Once flagChecked is true, later grants skip the dialog. This code sets the flag
            // before showing the dialog and never clears it.
            if (!activity.flagChecked) {
                activity.flagChecked = true;
                LiveTypeDialog liveTypeDialog = new LiveTypeDialog(activity);
                liveTypeDialog.setOnDismissListener(new StartLiveDismissListener(this, liveTypeDialog));
                liveTypeDialog.show();
            }
        } else {
            Intent intent = new Intent(activity, StartLiveActivity.class);
            intent.putExtra("type", SaveInfo.getVip(activity));
            activity.startActivity(intent);
        }
    }

    @Override
    public void onDenied(String permission) {
        AppLog.showToast(activity, "请到设置打开权限再试试！");
    }
}
