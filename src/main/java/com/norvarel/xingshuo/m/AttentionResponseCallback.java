/*
 * Maps a reply that carries no payload to a boolean outcome. Code "1" gives getData(true), any
 * other code gives error with the server's info text, and a failed request gives a fixed network
 * message. Nothing is logged. A null listener makes every path a no-op.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Success-only callback: the listener gets true when the code is "1", and "data" is ignored.
 */
final class AttentionResponseCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    AttentionResponseCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        // The fixed text is the only signal the listener gets; the exception is dropped.
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String str, int i) {
        // Only the code and info fields are read from the response.
        Commonality commonality = JSONObject.parseObject(str, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(true);
            }
        } else if (this.onDataStateListener != null) {
            // Every code other than "1" is treated the same way and forwards the server's info
            // text.
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
