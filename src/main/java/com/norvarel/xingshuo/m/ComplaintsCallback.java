/*
 * Handles a reply with no payload. It logs the body under "##complaints" and reports getData(true)
 * for code "1", or error with the server's info text otherwise. A failed request reports a fixed
 * network message. A null listener drops every outcome.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Reports a bare true on success; nothing from the response body is handed to the listener.
 */
final class ComplaintsCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    ComplaintsCallback(OnDataStateListener listener) {
        this.onDataStateListener = listener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The exception is not forwarded, so all transport failures reach the listener as this one
        // message.
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }

    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("##complaints", response);
        Commonality baseEntity = JSON.parseObject(response, Commonality.class);
        // Only the code "1" means success; any other code sends the server's info text to error.
        if ("1".equals(baseEntity.getCode())) {
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(true);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(baseEntity.getInfo());
        }

    }
}
