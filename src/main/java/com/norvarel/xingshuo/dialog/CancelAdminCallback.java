/*
 * Handles the reply to LiveManagementDialog.cancelAdmin and clears requesting on both paths.
 * Success restores the add-admin label, broadcasts the change with flag "0" and closes the dialog.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class CancelAdminCallback implements OnDataStateListener {

    final LiveManagementDialog owner;

    CancelAdminCallback(LiveManagementDialog owner) {
        this.owner = owner;
    }

    @Override
    public void getData(Object data) {
        owner.requesting = false;
        AppLog.showToast(owner.context, "取消成功！");
        owner.manageButton.setText("设为管理");
        // Level 0 sends the next management click to addAdmin.
        owner.adminLevel = 0;
        owner.roomAdminController.sendAdminChange(owner.userId, owner.token, "0");
        owner.dismiss();
    }

    @Override
    public void error(String errorMsg) {
        owner.requesting = false;

    }
}
