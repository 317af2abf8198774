/*
 * Parses the teacher live-list reply. On code "1" the "data" array is turned back into text and
 * bound to StartLiveInfo for getData. On "-1000", error() gets the code and info joined by a
 * comma, and any other code gets only the info text. Network failures produce a fixed message.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.StartLiveInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

/**
 * Callback for a list of StartLiveInfo entries, with code "-1000" reported differently from other
 * failures.
 */
final class LiveTeacherCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    LiveTeacherCallback(OnDataStateListener onDataStateListener) {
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
        AppLog.logError("liveteacher", str);
        Commonality commonality = JSON.parseObject(str, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            String dataJson = JSON.parseObject(str).getJSONArray("data").toJSONString();
            AppLog.logError("liveteacher", dataJson);
            // Raw List: listeners cast each element to StartLiveInfo.
            List list = JSON.parseArray(dataJson, StartLiveInfo.class);
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(list);
            }
        } else if ("-1000".equals(commonality.getCode())) {
            if (this.onDataStateListener != null) {
                this.onDataStateListener.error(commonality.getCode() + "," + commonality.getInfo());
            }
        } else if (this.onDataStateListener != null) {
            // Other failing codes arrive as bare info, so a listener that splits on the comma must
            // handle text without one.
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
