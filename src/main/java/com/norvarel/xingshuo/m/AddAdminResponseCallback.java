/*
 * Turns a server reply that carries no payload into a call on OnDataStateListener. Code "1" gives
 * getData(true), any other code gives error with the server's info text, and a failed request
 * gives a fixed network message. The listener may be null, in which case every outcome is dropped.
 * No log is written.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Success-only callback: code "1" reports true, and nothing under "data" is read.
 */
final class AddAdminResponseCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    AddAdminResponseCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        // The call and exception are not inspected, so every transport failure produces the same
        // message.
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String str, int i) {
        // Only the code and info fields matter here. A non-"1" code forwards the info text
        // unchanged.
        Commonality commonality = JSONObject.parseObject(str, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(true);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
