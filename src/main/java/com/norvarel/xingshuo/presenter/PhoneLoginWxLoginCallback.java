/*
 * Finishes a wxlogin request that began with WeChat authorization. A returned user with a mobile
 * number is saved, registered with addUserAlias and announced by the messagebrv broadcast, and the
 * login screen then closes with RESULT_OK. A user without a mobile number, or the "-1000" error,
 * leads instead to UpdatePhoneActivity under request code 1000.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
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

/**
 * Handles the wxlogin reply; on both outcomes the dialog is dismissed and loading cleared.
 */
class PhoneLoginWxLoginCallback implements OnDataStateListener {
    final PhoneLoginWxAuthListener authListener;
    /**
     * Holds the raw UMShareAPI profile. Only the error path reads it, taking unionid, name, gender
     * and iconurl.
     */
    final Map userMap;

    PhoneLoginWxLoginCallback(PhoneLoginWxAuthListener wxauthlistener2, Map map) {
        authListener = wxauthlistener2;
        userMap = map;
    }

    @Override
    public void getData(Object obj) {
        // On success the dialog and the loading flag are released before branching, so both
        // branches leave the presenter ready for another attempt.
        authListener.dialog.dismiss();
        authListener.presenter.loading = false;
        // The success payload is cast to UserInfo; any other type throws ClassCastException here.
        UserInfo userInfo = (UserInfo)obj;

        // A user with a mobile number is logged in at once; otherwise UpdatePhoneActivity opens
        // with type 3 and the returned user.
        if (!TextUtils.isEmpty(userInfo.getMobile()))
        {

            // The user is stored and the alias registered before the broadcast goes out and the
            // screen closes.
            SaveInfo.saveUserInfo(authListener.presenter.activity, userInfo);
            AppAplication.addUserAlias(authListener.presenter.activity);
            Intent intent1 = new Intent();
            intent1.setAction("messagebrv");
            // 32 is Intent.FLAG_INCLUDE_STOPPED_PACKAGES.
            intent1.addFlags(32);
            authListener.presenter.activity.sendBroadcast(intent1);
            Activity activity = authListener.presenter.activity;
            Activity activity2 = authListener.presenter.activity;
            // -1 is Activity.RESULT_OK.
            activity.setResult(-1);
            authListener.presenter.activity.finish();
        } else
        {
            Intent intent3 = new Intent(authListener.presenter.activity, UpdatePhoneActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", userInfo);
            intent3.putExtra("type", 3);
            intent3.putExtras(bundle);
            // Request code 1000 is matched in PhoneLoginPresenter.onActivityResult, which finishes
            // login on RESULT_OK.
            authListener.presenter.activity.startActivityForResult(intent3, 1000);
        }
    }

    @Override
    public void error(String s) {
        AppLog.logError("aaaaaaa", s);
        // Only the exact string "-1000" opens UpdatePhoneActivity, with type 4 and a new UserInfo
        // holding just the WeChat unionid; any other error text is shown as a toast.
        if("-1000".equals(s)){
            UserInfo userInfo = new UserInfo();
            userInfo.setWx_unionid((String)userMap.get("unionid"));
            userInfo.setNickname((String)userMap.get("name"));
            userInfo.setSex((String)userMap.get("gender"));
            userInfo.setAvatar((String)userMap.get("iconurl"));
            Intent intent2 = new Intent(authListener.presenter.activity, UpdatePhoneActivity.class);
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("user", userInfo);
            intent2.putExtra("type", 4);
            intent2.putExtras(bundle2);
            authListener.presenter.activity.startActivityForResult(intent2, 1000);
        }else{
            AppLog.showToast(authListener.presenter.activity, s);
        }
        // On error the dialog closes and loading clears only after the screen or toast has been
        // chosen, on both paths.
        authListener.dialog.dismiss();
        authListener.presenter.loading = false;
    }
}
