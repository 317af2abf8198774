/*
 * Completes a phone-number change: on success it shows a toast, saves the mobile number and closes
 * the screen. On error it only shows the message.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class UpdatePhoneCallback implements OnDataStateListener {
    final UpdatePhonePresenter parent;

    UpdatePhoneCallback(UpdatePhonePresenter parent) {
        this.parent = parent;
    }

    @Override
    public void getData(Object data) {
        AppLog.showToast(this.parent.activity, "修改成功");
        // The stored number is whatever loginView.checkStartActivity returns; it is saved before
        // the activity is finished.
        SaveInfo.savemobile(this.parent.activity, this.parent.loginView.checkStartActivity());
        this.parent.activity.finish();
    }

    @Override
    public void error(String message) {
        AppLog.showToast(this.parent.activity, message);
    }
}
