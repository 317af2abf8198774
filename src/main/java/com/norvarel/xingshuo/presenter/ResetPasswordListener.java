/*
 * Handles the resetCode reply: on success it opens ResetPasswordActivity with the returned token,
 * then closes the current screen with RESULT_OK; on failure it shows the error text as a toast.
 */
package com.norvarel.xingshuo.presenter;

import android.content.Intent;

import com.norvarel.xingshuo.AppAplication;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.activity.ResetPasswordActivity;
import com.norvarel.xingshuo.view.utils.AppLog;

class ResetPasswordListener implements OnDataStateListener {
    final ResetCodePresenter owner;

    ResetPasswordListener(ResetCodePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void getData(Object data) {
        // The cast assumes the success payload is a UserInfo; anything else throws
        // ClassCastException.
        UserInfo GP_Userinfo = (UserInfo) data;
        Intent intent = new Intent(owner.activity, ResetPasswordActivity.class);
        intent.putExtra("token", GP_Userinfo.getToken());

        // Request code 1000 is the one ResetCodePresenter.handleActivityResult checks.
        owner.activity.startActivityForResult(intent, 1000);
        AppAplication.addUserAlias(owner.activity);
        owner.activity.setResult(owner.activity.RESULT_OK);
        owner.activity.finish();
    }

    @Override
    public void error(String error) {
        AppLog.showToast(owner.activity, error);
    }
}
