/*
 * Handles the reply to the loginType 4 login sent by UpdatePhonePresenter. Success saves the
 * returned user, calls AppAplication.addUserAlias and closes the form with a success result.
 * Failure shows the message as a toast and leaves the form open for another try.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.AppAplication;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

/**
 * Finishes a login that used a WeChat account.
 */
class WxPhoneLoginCallback implements OnDataStateListener {
    final UpdatePhonePresenter parent;

    WxPhoneLoginCallback(UpdatePhonePresenter parent) {
        this.parent = parent;
    }

    @Override
    public void getData(Object data) {
        UserInfo info = (UserInfo)data;
        // User info is saved before addUserAlias is called.
        SaveInfo.saveUserInfo(this.parent.activity, info);
        AppLog.logError("usertoken", info.getUser_id());
        AppAplication.addUserAlias(this.parent.activity);
        // -1 is Activity.RESULT_OK.
        this.parent.activity.setResult(-1);
        // setResult comes before finish so the caller receives RESULT_OK as its result.
        this.parent.activity.finish();
    }

    @Override
    public void error(String message) {
        AppLog.showToast(this.parent.activity, message);
    }
}
