/*
 * Handles a live-state reply whose only useful content is the envelope. Commonality reads code and
 * info, code "1" becomes getData(true), and anything else becomes error() with the server's info
 * text.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Reports a bare true on success; no payload is read from the response.
 */
final class LiveStateCallback extends StringCallback {
    /**
     * Nullable listener. Each path checks it, so without one the reply is only logged.
     */
    final OnDataStateListener onDataStateListener;

    LiveStateCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String response, int i) {
        AppLog.logError("liveState", response);
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        // Only code "1" succeeds; any other code sends the server's info text to error().
        if ("1".equals(commonality.getCode())) {
            if (this.onDataStateListener != null) {
                // Autoboxed to Boolean. Listeners see Boolean.TRUE and never get false from this
                // callback, since failures go to error().
                this.onDataStateListener.getData(true);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
