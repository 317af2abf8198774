/*
 * Turns a response into a Code bean for an OnDataStateListener. The envelope is read as
 * Commonality to decide whether the call succeeded. On code "1" the "data" object is turned back
 * into text and bound to Code. Transport failures report one fixed message instead of the
 * exception.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Code;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Binds a success response's "data" object to a Code, serialising it back to a string first and
 * parsing that as the bean.
 */
final class SmsCodeCallback extends StringCallback {
    /**
     * Receives the Code or an error string; may be null.
     */
    final OnDataStateListener onDataStateListener;

    SmsCodeCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if (this.onDataStateListener != null) {
            // No exception detail is passed on, only the fixed message.
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String response, int i) {
        // Logs the raw body under the tag "code" before parsing.
        AppLog.logError("code", response);
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        // Anything but code "1" reports the server's info text; a null listener drops both
        // outcomes.
        if ("1".equals(commonality.getCode())) {
            // JSON.parseObject and JSONObject.parseObject are the same static fastjson methods, so
            // mixing the two here changes nothing.
            Code code = JSON.parseObject(JSONObject.parseObject(response).getJSONObject("data").toJSONString(), Code.class);
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(code);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
