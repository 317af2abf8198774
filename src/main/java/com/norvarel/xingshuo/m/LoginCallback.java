/*
 * Handles a reply that carries a UserInfo record. On code "1" the "data" object is bound to
 * UserInfo, stored with SaveInfo.saveUserInfo and only then passed to getData, so the store is
 * written before the listener runs. On other codes the listener gets the server's info first;
 * then, for -202 or -203 only, the saved token is overwritten with "temp". The Activity is used
 * only for these two SaveInfo calls.
 */
package com.norvarel.xingshuo.m;

import android.app.Activity;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

class LoginCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;
    final Activity context;

    LoginCallback(OnDataStateListener onDataStateListener, Activity activity) {
        this.onDataStateListener = onDataStateListener;
        this.context = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null)
            onDataStateListener.error("网络异常!");
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("token", response);
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            //成功
            JSONObject jsonObject = JSONObject.parseObject(response);
            JSONObject data = jsonObject.getJSONObject("data");
            String s = data.toJSONString();
            AppLog.logError("token", s);
            UserInfo info = JSONObject.parseObject(s, UserInfo.class);
            AppLog.logError("token", info.getToken());
            // Saving happens even when the listener is null, so a successful reply still updates
            // stored state with no one listening.
            SaveInfo.saveUserInfo(context, info);
            if (onDataStateListener != null)
                onDataStateListener.getData(info);
        } else {
            //失败,-202/-203时重置token
            if (onDataStateListener != null)
                onDataStateListener.error(commonality.getInfo());
            if ("-202".equals(commonality.getCode()) || "-203".equals(commonality.getCode())) {
                SaveInfo.saveToken(context, "temp");
            }
        }
    }
}
