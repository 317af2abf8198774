/*
 * Reports whether a request succeeded: code "1" gives getData(true), any other code gives error
 * with the server's info, and a transport failure gives a fixed network-error message. No payload
 * is read from the reply.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

class PasswordCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    PasswordCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null)
            onDataStateListener.error("网络异常!");
    }

    @Override
    public void onResponse(String response, int id) {
        // The raw reply is logged under the "password" tag, which LivePlayerCallback also uses.
        AppLog.logError("password", response);
        Commonality commonality = JSON.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            if (onDataStateListener != null)
                onDataStateListener.getData(true);
        } else {
            if (onDataStateListener != null)
                onDataStateListener.error(commonality.getInfo());
        }
    }
}
