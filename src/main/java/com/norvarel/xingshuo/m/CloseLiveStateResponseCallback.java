/*
 * Reduces a reply to a boolean outcome. The body is logged under "closeLiveState"; code "1" gives
 * getData(true), and any other code gives error with the server's info text. A failed request
 * gives a fixed network message. Nothing under "data" is read.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Same shape as the "liveState" callback: success yields true, failure yields the server's info
 * text. Logged under "closeLiveState".
 */
final class CloseLiveStateResponseCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    CloseLiveStateResponseCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // The exception is discarded, so every transport failure reports the same text.
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String response, int i) {
        AppLog.logError("closeLiveState", response);
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        // A null listener turns both outcomes into no-ops.
        if ("1".equals(commonality.getCode())) {
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(true);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
