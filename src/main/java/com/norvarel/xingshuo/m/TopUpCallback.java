/*
 * Turns a top-up response into a Payinfo for an OnDataStateListener. The envelope is bound to
 * Commonality to check the code. On code "1" the body is parsed again and "data" is bound
 * directly. Transport failures give one fixed message in place of the exception.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.Payinfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Binds the success response's "data" object straight to a Payinfo, without the string round-trip
 * some other callbacks use.
 */
final class TopUpCallback extends StringCallback {
    /**
     * Receives the Payinfo or an error string; may be null.
     */
    final OnDataStateListener onDataStateListener;

    TopUpCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if (this.onDataStateListener != null) {
            // Network errors carry no detail beyond this fixed text.
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String response, int i) {
        // Logs the raw body under "topup" before parsing.
        AppLog.logError("topup", response);
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        // Only code "1" is success; any other code forwards the server's info text, and a null
        // listener drops either outcome.
        if ("1".equals(commonality.getCode())) {
            // getObject binds the nested object in one step; only "data" is read, not the rest of
            // the envelope.
            Payinfo payinfo = JSON.parseObject(response).getObject("data", Payinfo.class);
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(payinfo);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
