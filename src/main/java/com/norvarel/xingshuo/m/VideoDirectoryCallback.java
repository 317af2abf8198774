/*
 * Turns a response body into a list of Sectioninfo for an OnDataStateListener, or into an error
 * message. The envelope is bound to Commonality to check the code. The body is then parsed again
 * to take the "data" array. Transport failures give one fixed message, and a null listener drops
 * every result.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.Sectioninfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

/**
 * Delivers a list of Sectioninfo; "data" is expected to be the array itself.
 */
final class VideoDirectoryCallback extends StringCallback {
    /**
     * Receives the section list or an error string; may be null.
     */
    final OnDataStateListener onDataStateListener;

    VideoDirectoryCallback(OnDataStateListener listener) {
        this.onDataStateListener = listener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (this.onDataStateListener != null) {
            // The exception is discarded; only the fixed text is reported.
            this.onDataStateListener.error("网络异常!");
        }

    }

    @Override
    public void onResponse(String response, int id) {
        // Logs the raw body under "ddddd" before parsing.
        AppLog.logError("ddddd", response);
        Commonality baseEntity = JSON.parseObject(response, Commonality.class);
        // The constant markers logged under "token" here and below show in the log how far the
        // method got.
        AppLog.logError("token", "111111111");
        // Only the string "1" counts as success; other codes report the server's info text
        // instead.
        if ("1".equals(baseEntity.getCode())) {
            // The array is turned back into text and parsed again so each element binds to
            // Sectioninfo.
            String data = JSON.parseObject(response).getJSONArray("data").toJSONString();
            AppLog.logError("token", data);
            // Each array element binds to one Sectioninfo; an empty array gives an empty list.
            List<Sectioninfo> sectioninfos = JSON.parseArray(data, Sectioninfo.class);
            AppLog.logError("token", "22");
            if (this.onDataStateListener != null) {
                // The list is delivered without any envelope fields.
                this.onDataStateListener.getData(sectioninfos);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(baseEntity.getInfo());
        }

    }
}
