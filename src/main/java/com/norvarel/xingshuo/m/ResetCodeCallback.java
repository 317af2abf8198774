/*
 * Binds the "data" object of a response to UserInfo and hands it to an OnDataStateListener. When
 * the code is not "1", it passes the server's info text instead. onError maps every transport
 * failure to one fixed message. Nothing is logged or stored here.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Callback whose "data" object binds to UserInfo. Unlike the Activity-bound UserInfo callback, it
 * neither stores the user nor reacts to session codes.
 */
final class ResetCodeCallback extends StringCallback {
    /**
     * Listener for the bound user or the error text; null drops both.
     */
    final OnDataStateListener onDataStateListener;

    ResetCodeCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        // The exception is dropped; only the fixed text is reported.
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String str, int i) {
        Commonality commonality = JSONObject.parseObject(str, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            // The envelope is checked through Commonality first. The body is then parsed again to
            // bind just "data".
            UserInfo userInfo = JSONObject.parseObject(JSONObject.parseObject(str).getJSONObject("data").toJSONString(), UserInfo.class);
            if (this.onDataStateListener != null) {
                // The listener receives the bound UserInfo and nothing from the envelope.
                this.onDataStateListener.getData(userInfo);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
