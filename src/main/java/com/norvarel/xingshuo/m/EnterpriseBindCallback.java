/*
 * Turns a reply that carries no payload into a yes/no signal: code "1" gives getData(true), and
 * any other code gives error with the server's info text. On a transport failure the listener gets
 * a fixed network-error message, and the exception message is also logged under the
 * "enterprisebind" tag.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

class EnterpriseBindCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    EnterpriseBindCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null)
            onDataStateListener.error("网络异常!");
        AppLog.logError("enterprisebind", e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        // Logs under "enterpriseInfo", not the tag used in onError, so search both tags when
        // tracing this request.
        AppLog.logError("enterpriseInfo", response);
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            if (onDataStateListener != null) {
                onDataStateListener.getData(true);
            }
        } else {
            if (onDataStateListener != null) {
                onDataStateListener.error(commonality.getInfo());
            }
        }
    }
}
