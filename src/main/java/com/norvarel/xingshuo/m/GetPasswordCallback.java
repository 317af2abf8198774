/*
 * Extracts one string from a reply: on code "1" it reads data.content and passes that String to
 * getData. Any other code passes the server's info to error, and a transport failure passes a
 * fixed network-error message.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

class GetPasswordCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    GetPasswordCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null)
            onDataStateListener.error("网络异常!");
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("getpassword", response);
        Commonality commonality = JSON.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            JSONObject object = JSON.parseObject(response);
            JSONObject data = object.getJSONObject("data");
            // The content value is read twice, once for the log and once for the listener; if data
            // has no content key, both reads are null.
            AppLog.logError("getpassword", data.getString("content"));
            if (onDataStateListener != null)
                onDataStateListener.getData(data.getString("content"));
        } else {
            if (onDataStateListener != null)
                onDataStateListener.error(commonality.getInfo());
        }
    }
}
