/*
 * Handles the reply to LiveManagementDialog.banUser. On success it shows a toast, tells the room
 * through roomAdminController.sendMuteUser and closes the management dialog.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class BanCallback implements OnDataStateListener {

    final LiveManagementDialog owner;

    BanCallback(LiveManagementDialog owner) {
        this.owner = owner;
    }

    @Override
    public void getData(Object data) {
        AppLog.showToast(owner.context, "禁言成功！");
        owner.roomAdminController.sendMuteUser(owner.userId, owner.token);
        owner.dismiss();
    }

    @Override
    public void error(String errorMsg) {

    }
}
