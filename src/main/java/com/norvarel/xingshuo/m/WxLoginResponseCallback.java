/*
 * Maps one response onto three listener outcomes. Code "1" binds the "data" object to UserInfo and
 * delivers it through getData. Code "-1000" goes to error() as the literal text "-1000", and any
 * other code passes the server's info text to error(). Network failures send a fixed message.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Callback whose "data" object binds to UserInfo, with code "-1000" reported apart from other
 * failures.
 */
final class WxLoginResponseCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    WxLoginResponseCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String str, int i) {
        // Logs the whole raw body before any parsing.
        AppLog.logError("aaaaaa", str);
        Commonality commonality = JSONObject.parseObject(str, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            // The body is parsed a second time to bind only the "data" object.
            UserInfo userInfo = JSONObject.parseObject(JSONObject.parseObject(str).getJSONObject("data").toJSONString(), UserInfo.class);
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(userInfo);
            }
        } else if ("-1000".equals(commonality.getCode())) {
            if (this.onDataStateListener != null) {
                this.onDataStateListener.error("-1000");
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
