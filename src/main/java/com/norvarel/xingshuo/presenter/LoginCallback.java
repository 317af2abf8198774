/*
 * Finishes a successful login by saving the returned UserInfo, registering the user alias and
 * broadcasting the messagebrv action. It then returns RESULT_OK and closes the login activity. A
 * failure only shows the error string as a toast and leaves the activity open.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.content.Intent;

import com.norvarel.xingshuo.AppAplication;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class LoginCallback implements OnDataStateListener {
    final PhoneLoginPresenter presenter;

    LoginCallback(PhoneLoginPresenter loginPresenter2) {
        presenter = loginPresenter2;
    }

    @Override
    public void getData(Object obj) {
        UserInfo userInfo = (UserInfo)obj;
        // The info is saved before the broadcast and finish, so it is already stored when either
        // happens.
        SaveInfo.saveUserInfo(presenter.activity, userInfo);
        AppLog.logError("usertoken", userInfo.getUser_id());
        AppAplication.addUserAlias(presenter.activity);
        Intent intent = new Intent();
        intent.setAction("messagebrv");
        // 32 is Intent.FLAG_INCLUDE_STOPPED_PACKAGES, as in PhoneLoginPresenter.onActivityResult.
        intent.addFlags(32);
        presenter.activity.sendBroadcast(intent);
        Activity activity = presenter.activity;
        Activity activity1 = presenter.activity;
        // -1 is Activity.RESULT_OK, and it must be set before finish() for the caller's
        // onActivityResult to receive it.
        activity.setResult(-1);
        presenter.activity.finish();
    }

    @Override
    public void error(String s) {
        AppLog.showToast(presenter.activity, s);
    }
}
