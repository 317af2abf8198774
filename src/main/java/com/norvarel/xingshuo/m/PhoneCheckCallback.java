/*
 * Maps a reply with no payload onto the listener. Status code "1" means getData(true), any other
 * code means error with the server's info text, and a failed request means a fixed network-error
 * message. getData is never given false; a failure is reported through error.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

class PhoneCheckCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    PhoneCheckCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null)
            onDataStateListener.error("网络异常!");
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("phone", response);
        // Only code and info are read, so any other fields in the reply are ignored.
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            if (onDataStateListener != null) {
                onDataStateListener.getData(true);
            }
        } else {
            if (onDataStateListener != null)
                onDataStateListener.error(commonality.getInfo());
        }
    }
}
