/*
 * On code "1" it stores data.money with SaveInfo.saveMoney and then passes data.gift_token, read
 * as a String, to getData. On other codes the server's info goes to error first, and code "-300"
 * alone also opens MymoneyActivity through the kept Context. A transport failure sends a fixed
 * network-error message and logs the exception message under "sendgift".
 */
package com.norvarel.xingshuo.m;

import android.content.Context;
import android.content.Intent;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.activity.MymoneyActivity;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

class SendGiftCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;
    final Context context;

    SendGiftCallback(OnDataStateListener onDataStateListener, Context context) {
        this.onDataStateListener = onDataStateListener;
        this.context = context;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null)
            onDataStateListener.error("网络异常!");
        AppLog.logError("sendgift", e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("sendgift", response);
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            JSONObject json = JSONObject.parseObject(response);
            JSONObject data = json.getJSONObject("data");
            // The balance is saved before the listener is called, and whether or not a listener
            // exists.
            SaveInfo.saveMoney(context, data.getString("money"));
            if (onDataStateListener != null)
                onDataStateListener.getData(data.getString("gift_token"));
        } else {
            if (onDataStateListener != null)
                onDataStateListener.error(commonality.getInfo());
            if ("-300".equals(commonality.getCode())) {
                //-300时跳转到我的余额页面
                Intent intent = new Intent(context, MymoneyActivity.class);
                // The kept Context launches an activity here, so it should be one that can start
                // activities without an added new-task flag, such as an Activity.
                context.startActivity(intent);
            }
        }
    }
}
