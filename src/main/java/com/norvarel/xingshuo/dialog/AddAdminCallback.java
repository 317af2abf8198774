/*
 * Handles the reply to LiveManagementDialog.addAdmin and writes the outcome back into that
 * dialog's shared fields; both success and error clear requesting, so the next management click is
 * accepted.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class AddAdminCallback implements OnDataStateListener {

    final LiveManagementDialog owner;

    AddAdminCallback(LiveManagementDialog owner) {
        this.owner = owner;
    }

    @Override
    public void getData(Object data) {
        AppLog.showToast(owner.context, "添加成功！");
        owner.requesting = false;
        owner.manageButton.setText("取消管理");
        // Level 30 makes the next management click in onClick call cancelAdmin.
        owner.adminLevel = 30;
        owner.roomAdminController.sendAdminChange(owner.userId, owner.token, "1");
    }

    @Override
    public void error(String errorMsg) {
        owner.requesting = false;
    }
}
