/*
 * Turns the raw response of one request into a listener call: code "1" becomes getData(true), any
 * other code becomes error() with the server's info text, and a network failure becomes error()
 * with a fixed message. Every listener call is guarded by a null check.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Reports only success or failure of the request logged as "withdrawal"; no payload is read.
 */
final class WithdrawalCallback extends StringCallback {
    /**
     * May be null, in which case every outcome is dropped without notice.
     */
    final OnDataStateListener onDataStateListener;

    WithdrawalCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    /**
     * The exception and the int argument are not passed on; the listener sees only the fixed text.
     */
    @Override
    public void onError(Call call, Exception e, int i) {
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String response, int i) {
        AppLog.logError("withdrawal", response);
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        // Code "1" yields true; any other code yields the server's info text through error().
        if ("1".equals(commonality.getCode())) {
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(true);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
