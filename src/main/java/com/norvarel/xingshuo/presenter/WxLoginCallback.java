/*
 * Finishes WeChat login from the wxlogin reply. A user with a mobile number is saved and passed to
 * addUserAlias, and the login screen closes with RESULT_OK. A user without one, or a "-1000"
 * error, is sent to UpdatePhoneActivity with request code 1000, and
 * LoginPresenter.onActivityResult2 turns a success there into closing the login screen.
 */
package com.norvarel.xingshuo.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norvarel.xingshuo.AppAplication;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.activity.UpdatePhoneActivity;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.Map;

class WxLoginCallback implements OnDataStateListener {
    final WxAuthListener authListener;
    final Map wxInfo;

    WxLoginCallback(WxAuthListener authListener, Map wxInfo) {
        this.authListener = authListener;
        this.wxInfo = wxInfo;
    }

    @Override
    public void getData(Object data) {
        // The dialog is dismissed and loginPending cleared first, so the login screen is usable
        // again whichever branch follows.
        this.authListener.loadingDialog.dismiss();
        this.authListener.loginPresenter.loginPending = false;
        UserInfo userInfo = (UserInfo) data;
        if (!TextUtils.isEmpty(userInfo.getMobile())) {
            SaveInfo.saveUserInfo(this.authListener.loginPresenter.activity, (UserInfo) data);
            AppAplication.addUserAlias(this.authListener.loginPresenter.activity);
            this.authListener.loginPresenter.activity.setResult(-1);
            this.authListener.loginPresenter.activity.finish();
        } else {
            Intent intent = new Intent(this.authListener.loginPresenter.activity, UpdatePhoneActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", userInfo);
            // Type 3 passes the full returned UserInfo under "user".
            intent.putExtra("type", 3);
            intent.putExtras(bundle);
            this.authListener.loginPresenter.activity.startActivityForResult(intent, 1000);
        }

    }

    @Override
    public void error(String message) {
        AppLog.logError("aaaaaaa", message);
        // A "-1000" message opens the same screen with type 4 and a UserInfo that holds only the
        // unionid from the WeChat data.
        if ("-1000".equals(message)) {
            UserInfo userInfo = new UserInfo();
            userInfo.setWx_unionid((String) this.wxInfo.get("unionid"));
            Intent intent = new Intent(this.authListener.loginPresenter.activity, UpdatePhoneActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", userInfo);
            intent.putExtra("type", 4);
            intent.putExtras(bundle);
            this.authListener.loginPresenter.activity.startActivityForResult(intent, 1000);
        } else {
            AppLog.showToast(this.authListener.loginPresenter.activity, message);
        }

        // These lines run after either branch, so every error ends the pending login.
        this.authListener.loadingDialog.dismiss();
        this.authListener.loginPresenter.loginPending = false;
    }
}
