/*
 * Converts the enterprise media-player reply into a MediaPlayerInfo. The envelope is read through
 * Commonality. On code "1" the "data" object is extracted, turned back into text and bound, all in
 * a single nested expression. Non-success codes pass the server's info to error(), and transport
 * failures pass a fixed message.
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
 * Same handling as the other MediaPlayerInfo callback, logged under its own tag.
 */
final class EnterpriseMediaInfoCallback extends StringCallback {
    /**
     * May be null. Delivery is then skipped, though the reply is still parsed and logged.
     */
    final OnDataStateListener onDataStateListener;

    EnterpriseMediaInfoCallback(OnDataStateListener onDataStateListener) {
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
        AppLog.logError("enterpriseMediaplayer", str);
        Commonality commonality = JSONObject.parseObject(str, Commonality.class);
        // Writing "1".equals(...) keeps a null code on the failure path instead of throwing.
        if ("1".equals(commonality.getCode())) {
            // Only the "data" object is bound. The code and info fields stay in the Commonality
            // envelope.
            MediaPlayerInfo mediaPlayerInfo = JSONObject.parseObject(JSONObject.parseObject(str).getJSONObject("data").toJSONString(), MediaPlayerInfo.class);
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(mediaPlayerInfo);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
