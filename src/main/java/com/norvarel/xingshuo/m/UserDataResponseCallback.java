/*
 * Loads the current user. On code "1" it binds "data" to UserInfo, saves it through SaveInfo and
 * then delivers it. On any other code it passes the info text to the listener. For -202 or -203 it
 * also clears SharedPreUtil and opens LoginActivity for a result from the held Activity.
 * startActivityForResult needs an Activity, which is why the constructor takes one instead of a
 * Context.
 */
package com.norvarel.xingshuo.m;

import android.app.Activity;
import android.content.Intent;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Besides reporting, this callback stores the returned user and sends the user back to login on
 * certain codes. It needs an Activity for both.
 */
final class UserDataResponseCallback extends StringCallback {
    /**
     * Gets the user or the error text; may be null, and when it is, the save and the login
     * redirect still happen.
     */
    final OnDataStateListener onDataStateListener;
    /**
     * Also serves as the Context for SaveInfo and SharedPreUtil.
     */
    final Activity context;

    UserDataResponseCallback(OnDataStateListener onDataStateListener, Activity activity) {
        this.onDataStateListener = onDataStateListener;
        this.context = activity;
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        if (this.onDataStateListener != null) {
            // Network failures only report the fixed text and never trigger the login redirect.
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String str, int i) {
        Commonality commonality = JSONObject.parseObject(str, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            // The "data" object is turned back into text and parsed again to bind it to UserInfo.
            String dataJson = JSONObject.parseObject(str).getJSONObject("data").toJSONString();
            UserInfo userInfo = JSONObject.parseObject(dataJson, UserInfo.class);
            // The user is saved before the listener runs, so code reacting to getData can already
            // read the stored info.
            SaveInfo.saveUserInfo(this.context, userInfo);
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(userInfo);
            }
        } else {
            // The listener gets the error first, and the login redirect below follows for the
            // matching codes.
            if (this.onDataStateListener != null) {
                this.onDataStateListener.error(commonality.getInfo());
            }
            // On -202/-203, clear saved data and return to the login screen
            if ("-202".equals(commonality.getCode()) || "-203".equals(commonality.getCode())) {
                // Stored data is cleared before the Intent is built, so the login screen starts
                // after the old values have been removed. Codes other than -202 and -203, such as
                // -201, only reach error().
                SharedPreUtil.clear(this.context);
                Intent intent = new Intent(this.context, LoginActivity.class);
                // Request code 4000 lets the starting activity recognise the login result in
                // onActivityResult.
                this.context.startActivityForResult(intent, 4000);
            }
        }
    }
}
