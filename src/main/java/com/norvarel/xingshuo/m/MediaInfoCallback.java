/*
 * Converts a response body into a single MediaPlayerInfo for an OnDataStateListener, or into an
 * error string. The envelope is first bound to Commonality to read code and info. On success the
 * body is parsed again to reach the "data" object. Network failures become one fixed message in
 * onError, and every delivery checks the listener for null.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.MediaPlayerInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Callback for a request whose "data" object binds to MediaPlayerInfo.
 */
final class MediaInfoCallback extends StringCallback {
    /**
     * Receiver of the result or the error text; null means both are dropped.
     */
    final OnDataStateListener onDataStateListener;

    MediaInfoCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        // Only the fixed text is passed; the Call and the exception are not forwarded.
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String str, int i) {
        // Logs the raw body under the tag "aaaa" before it is parsed.
        AppLog.logError("aaaa", str);
        Commonality commonality = JSONObject.parseObject(str, Commonality.class);
        // Only code "1" counts as success. Any other code, including a missing one, forwards the
        // info text.
        if ("1".equals(commonality.getCode())) {
            // The body is parsed a second time so that only the "data" object, not the envelope,
            // is bound to MediaPlayerInfo.
            MediaPlayerInfo mediaPlayerInfo = JSONObject.parseObject(JSONObject.parseObject(str).getJSONObject("data").toJSONString(), MediaPlayerInfo.class);
            if (this.onDataStateListener != null) {
                // Only the bound object is delivered; the envelope's code and info are not passed
                // along.
                this.onDataStateListener.getData(mediaPlayerInfo);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
