/*
 * Handles a reply whose useful content is the single field "after_money" inside "data". It logs
 * the body and a marker under "token", checks the code, then reads that field and passes it to
 * getData as a string. Other codes report the server's info text, transport failures a fixed
 * network message. A null listener drops the value.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Callback that passes on a single value from "data" instead of a bound bean.
 */
final class BuyCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    BuyCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String str, int i) {
        AppLog.logError("token", str);
        Commonality commonality = JSON.parseObject(str, Commonality.class);
        // This marker is logged for every reply, success or not, once the code has been parsed.
        AppLog.logError("token", "111111111");
        if ("1".equals(commonality.getCode())) {
            // The "data" object is kept as a JSONObject because only one key is read from it.
            JSONObject data = JSON.parseObject(str).getJSONObject("data");
            // The field is read twice from the same JSONObject, once for the log and once for the
            // listener, so both see the same value.
            AppLog.logError("token", data.getString("after_money"));
            if (this.onDataStateListener != null) {
                // Only "after_money" is delivered, as a string, and the other fields of "data" are
                // dropped. An absent key yields null.
                this.onDataStateListener.getData(data.getString("after_money"));
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
