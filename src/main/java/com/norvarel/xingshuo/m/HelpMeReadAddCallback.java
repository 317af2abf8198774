/*
 * Reads the OkHttp reply to a request and, on success, binds its data object to a single
 * HelpMeReaad for the listener given at construction. Success means the code field equals "1". Any
 * other code sends the info text to error, and a failed call sends a fixed message to error.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.HelpMeReaad;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

final class HelpMeReadAddCallback extends StringCallback {
    /**
     * This field may be null, and every use checks for that, so the reply is still parsed but no
     * one is told.
     */
    private final OnDataStateListener onDataStateListener;

    HelpMeReadAddCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if (onDataStateListener != null) {
            onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String s, int i) {
        AppLog.logError("##bookhelpmereadadd", s);
        Commonality common = JSON.parseObject(s, Commonality.class);
        // Taking the literal's equals means a missing code is treated as a failure, not an
        // exception.
        if ("1".equals(common.getCode())) {
            JSONObject obj = JSON.parseObject(s);
            // Here data is a single object, not an array, so it is bound to one HelpMeReaad rather
            // than a list.
            JSONObject data = obj.getJSONObject("data");
            HelpMeReaad info = JSON.parseObject(data.toJSONString(), HelpMeReaad.class);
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
