/*
 * Processes the live-room creation reply. The body is parsed once into Commonality to read code
 * and info. When the code is "1" it is parsed again, and the "data" object is turned back into
 * text and bound to LiveRoomInfo. Each reply ends in at most one listener call, getData or error,
 * and transport failures report a fixed message instead of the exception.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.LiveRoomInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Turns a success response's "data" object into a LiveRoomInfo for the listener.
 */
final class CreateLiveCallback extends StringCallback {
    /**
     * Final and set once. It may be null, in which case results are only logged.
     */
    final OnDataStateListener onDataStateListener;

    CreateLiveCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String response, int i) {
        AppLog.logError("createlive", response);
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        // Success only when the code is exactly the string "1"; anything else passes the server's
        // info text to error().
        if ("1".equals(commonality.getCode())) {
            // A success reply must carry "data" as an object, and that intermediate text is logged
            // before binding.
            String dataJson = JSONObject.parseObject(response).getJSONObject("data").toJSONString();
            AppLog.logError("createlive", dataJson);
            LiveRoomInfo liveRoomInfo = JSONObject.parseObject(dataJson, LiveRoomInfo.class);
            // With no listener the parsed result is dropped.
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(liveRoomInfo);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
