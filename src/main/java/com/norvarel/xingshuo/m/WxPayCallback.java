/*
 * Parses the response logged as "wxpay". The code is read through Commonality, and on code "1" the
 * "data" object is bound to WxInfo and passed to getData. Other codes and network failures go to
 * error().
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.WxInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * On success binds "data" to a WxInfo and hands it to the listener; logged under "wxpay".
 */
final class WxPayCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    WxPayCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    /**
     * The exception is dropped; only a fixed message reaches the listener.
     */
    @Override
    public void onError(Call call, Exception e, int i) {
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String response, int i) {
        AppLog.logError("wxpay", response);
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        // Only the exact code "1" is success; otherwise the server's info text goes to error(), or
        // nowhere if no listener was given.
        if ("1".equals(commonality.getCode())) {
            // getObject binds "data" straight from the parsed tree instead of making the string
            // round trip the list and login callbacks use, though the body is still parsed twice
            // in all.
            WxInfo wxInfo = JSON.parseObject(response).getObject("data", WxInfo.class);
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(wxInfo);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
