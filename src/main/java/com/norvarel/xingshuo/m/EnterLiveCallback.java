/*
 * Parses the reply for entering a live room. After Commonality gives the envelope code, code "1"
 * leads to the "data" object being bound to LivePlayerInfo and delivered through getData. Any
 * other code sends the server's info text to error(). Every log line uses the same tag, so the raw
 * body, a fixed marker and the extracted data appear together in the log.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.LivePlayerInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Callback whose "data" object binds to a single LivePlayerInfo.
 */
final class EnterLiveCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    EnterLiveCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    /**
     * Transport failures reach the listener as one fixed message, and the exception itself is
     * dropped.
     */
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
        // A fixed marker logged after the envelope parse, showing in the log that parsing got this
        // far.
        AppLog.logError("token", "111111111");
        if ("1".equals(commonality.getCode())) {
            // "data" is read as an object, not an array, and turned back into text before binding.
            String dataJson = JSON.parseObject(str).getJSONObject("data").toJSONString();
            AppLog.logError("token", dataJson);
            // Only the fields under "data" reach LivePlayerInfo. The code and info fields stay in
            // the envelope.
            LivePlayerInfo livePlayerInfo = JSON.parseObject(dataJson, LivePlayerInfo.class);
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(livePlayerInfo);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
