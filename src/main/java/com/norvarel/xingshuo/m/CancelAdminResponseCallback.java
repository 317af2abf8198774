/*
 * Reduces a reply with no payload to a boolean. Code "1" gives getData(true), any other code gives
 * error with the server's info text, and a failed request gives a fixed network message. Nothing
 * is logged, and a null listener turns every outcome into a no-op.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Success-only callback: the listener receives true for code "1" and the info text otherwise.
 */
final class CancelAdminResponseCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    CancelAdminResponseCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        // The exception is dropped, so every transport failure yields this same text.
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String str, int i) {
        Commonality commonality = JSONObject.parseObject(str, Commonality.class);
        // No other code gets special treatment, so every failure looks the same to the listener.
        if ("1".equals(commonality.getCode())) {
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(true);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
