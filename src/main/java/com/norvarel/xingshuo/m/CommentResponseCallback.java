/*
 * The whole body is logged under "token" before the code and info are read, and the result reaches
 * OnDataStateListener as getData(true) or error. Every path checks the listener for null first, so
 * a null listener silences all of them.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Reduces a response to success or failure: code "1" reports true, and any other code passes the
 * server's info text on. Nothing under "data" is read.
 */
final class CommentResponseCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    CommentResponseCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    /**
     * Transport failures report a fixed network-error message, and the exception itself is not
     * passed on.
     */
    @Override
    public void onError(Call call, Exception exception, int i) {
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String str, int i) {
        AppLog.logError("token", str);
        // Parsing comes after logging, so the raw body is on record even when the code check
        // fails.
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
