/*
 * Checks replies whose only useful content is the status: code "1" leads to getData(true), and
 * anything else leads to error with the server's info text. A transport failure leads to a fixed
 * network-error message. Nothing is logged on any path.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.zhy.http.okhttp.callback.StringCallback;

class ResultCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    ResultCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null)
            onDataStateListener.error("网络异常!");
    }

    @Override
    public void onResponse(String response, int id) {
        // A null code fails the equals check and is reported through error.
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            if (onDataStateListener != null)
                onDataStateListener.getData(true);
        } else {
            if (onDataStateListener != null)
                onDataStateListener.error(commonality.getInfo());
        }
    }
}
