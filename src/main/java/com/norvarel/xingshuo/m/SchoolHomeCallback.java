/*
 * Binds the data object of an OkHttp reply to one SchoolHomebean and passes it to the listener
 * given at construction. The code field must equal "1" for that. Otherwise the info text goes to
 * error, and a failed call sends a fixed message to error.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.SchoolHomebean;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

final class SchoolHomeCallback extends StringCallback {
    /**
     * This field may be null, and each call is guarded, so a null listener leaves the parsed
     * result unused.
     */
    private final OnDataStateListener onDataStateListener;

    SchoolHomeCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if (onDataStateListener != null) {
            onDataStateListener.error("网络异常！");
        }
    }

    @Override
    public void onResponse(String s, int i) {
        AppLog.logError("schoolHome", s);
        // JSONObject extends fastjson's JSON, so this is the same static parseObject used by the
        // sibling callbacks.
        Commonality common = JSONObject.parseObject(s, Commonality.class);
        // Comparing from the literal means a missing code is routed to error instead of throwing.
        if ("1".equals(common.getCode())) {
            JSONObject objD = JSON.parseObject(s);
            JSONObject data = objD.getJSONObject("data");
            SchoolHomebean info = JSON.parseObject(data.toJSONString(), SchoolHomebean.class);
            if (onDataStateListener != null) {
                onDataStateListener.getData(info);
            }
        } else {
            if (onDataStateListener != null) {
                onDataStateListener.error(common.getInfo());
            }
        }
    }
}
