/*
 * Handles a reply whose "data" is one object, bound into a CloseLiveInfo. The body and the
 * re-serialized "data" are logged, the code is checked, and the bean goes to getData. Other codes
 * report the server's info text, and transport failures a fixed network message. A null listener
 * drops every outcome.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.CloseLiveInfo;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Same flow as the create-live callback, but "data" becomes a CloseLiveInfo; it logs under the
 * same "createlive" tag.
 */
final class CloseLiveResponseCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    CloseLiveResponseCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // Only the fixed message is reported; the exception is not logged.
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String response, int i) {
        AppLog.logError("createlive", response);
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        // Success only when the code is exactly "1"; otherwise the server's info text goes to
        // error().
        if ("1".equals(commonality.getCode())) {
            // The whole body is parsed a second time here, because reaching "data" as JSON needs a
            // second parse.
            String dataJson = JSONObject.parseObject(response).getJSONObject("data").toJSONString();
            AppLog.logError("createlive", dataJson);
            // Round-trips "data" through a string to bind it to CloseLiveInfo.
            CloseLiveInfo liveRoomInfo = JSONObject.parseObject(dataJson, CloseLiveInfo.class);
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(liveRoomInfo);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
