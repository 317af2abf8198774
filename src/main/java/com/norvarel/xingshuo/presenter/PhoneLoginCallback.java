/*
 * Completes the phone login request and routes on the result. Both outcomes clear the presenter's
 * loading flag and dismiss the loading dialog. A user with a mobile number is saved, broadcast and
 * returned just as in LoginCallback. A user without one, or an error string of "-1000", is sent to
 * UpdatePhoneActivity with type 3 or 4 under request code 1000, and any other error becomes a
 * toast.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norvarel.xingshuo.AppAplication;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.activity.UpdatePhoneActivity;
import com.norvarel.xingshuo.view.utils.AppLog;

class PhoneLoginCallback implements OnDataStateListener {
    final PhoneLoginPresenter presenter;
    final LoadingDialog dialog;

    PhoneLoginCallback(PhoneLoginPresenter loginPresenter2, LoadingDialog loadingdialog) {
        presenter = loginPresenter2;
        dialog = loadingdialog;
    }

    @Override
    public void getData(Object obj) {
        dialog.dismiss();
        presenter.loading = false;
        UserInfo userInfo = (UserInfo)obj;

        // TextUtils.isEmpty is true for both null and "", so both take the UpdatePhoneActivity
        // branch.
        if (!TextUtils.isEmpty(userInfo.getMobile()))
        {

            SaveInfo.saveUserInfo(presenter.activity, userInfo);
            AppAplication.addUserAlias(presenter.activity);

            Intent intent1 = new Intent();
            intent1.setAction("messagebrv");
            // This uses the same action and flag value as LoginCallback, so both login routes send
            // an identical broadcast.
            intent1.addFlags(32);
            presenter.activity.sendBroadcast(intent1);
            Activity activity = presenter.activity;
            Activity activity2 = presenter.activity;
            // RESULT_OK is set before finish, as in LoginCallback.
            activity.setResult(-1);
            presenter.activity.finish();
        } else
        {
            // This branch neither saves the user nor finishes the activity. The returned UserInfo
            // travels in the bundle under "user", with type 3.
            Intent intent3 = new Intent(presenter.activity, UpdatePhoneActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", userInfo);
            intent3.putExtra("type", 3);
            intent3.putExtras(bundle);
            // Request code 1000 is matched in PhoneLoginPresenter.onActivityResult.
            presenter.activity.startActivityForResult(intent3, 1000);
        }
    }

    @Override
    public void error(String s) {
        AppLog.logError("aaaaaaa", s);
        // The error is matched as an exact string. Because no user came back, the next screen gets
        // a fresh empty UserInfo, and type 4 separates this case from the type 3 route.
        if ("-1000".equals(s)) {
            UserInfo userInfo = new UserInfo();
            Intent intent2 = new Intent(presenter.activity, UpdatePhoneActivity.class);
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("user", userInfo);
            intent2.putExtra("type", 4);
            intent2.putExtras(bundle2);
            presenter.activity.startActivityForResult(intent2, 1000);
        } else {
            AppLog.showToast(presenter.activity, s);
        }
        // These lines run after either branch, so the dialog closes and loading clears for "-1000"
        // and for toasted errors alike.
        dialog.dismiss();
        presenter.loading = false;
    }
}
