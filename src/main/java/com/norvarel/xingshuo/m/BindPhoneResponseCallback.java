/*
 * Converts a reply into a yes-or-no outcome for OnDataStateListener. Code "1" gives getData(true),
 * and anything else gives error with the server text. Transport failures send a fixed network
 * message. Nothing beyond code and info is examined.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Success-or-failure callback like the others, but it writes nothing to AppLog.
 */
final class BindPhoneResponseCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    BindPhoneResponseCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // The Call and Exception are ignored, so the listener cannot tell a timeout from any other
        // transport failure.
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String response, int i) {
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        // Code "1" yields true; any other code passes the server's info text to error(). A null
        // listener ignores both.
        if ("1".equals(commonality.getCode())) {
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(true);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
