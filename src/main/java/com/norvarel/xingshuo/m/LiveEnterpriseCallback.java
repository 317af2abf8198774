/*
 * Parses the reply that lists enterprise live entries. Commonality gives code and info. Code "1"
 * leads to the "data" array being turned back into text and bound to StartLiventerpriseEInfo, and
 * the resulting list reaches getData. Every other code, and every transport failure, reaches
 * error() instead as plain text.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.StartLiventerpriseEInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

/**
 * Callback for a list of StartLiventerpriseEInfo. Unlike the StartLiveInfo callback, "-1000" gets
 * no special handling and only the info text is passed on.
 */
final class LiveEnterpriseCallback extends StringCallback {
    /**
     * Nullable. Without a listener the parsed list is only logged, never delivered.
     */
    final OnDataStateListener onDataStateListener;

    LiveEnterpriseCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    /**
     * The listener cannot tell this fixed message from a server info text, since both arrive
     * through error().
     */
    @Override
    public void onError(Call call, Exception exception, int i) {
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String str, int i) {
        // The raw body is logged before any parsing, so a malformed reply still shows up in the
        // log.
        AppLog.logError("liveenterprise", str);
        Commonality commonality = JSON.parseObject(str, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            // "data" is read as an array and turned back into text so each element can bind
            // separately.
            String dataJson = JSON.parseObject(str).getJSONArray("data").toJSONString();
            AppLog.logError("liveenterprise", dataJson);
            // Raw List: listeners cast each element to StartLiventerpriseEInfo.
            List list = JSON.parseArray(dataJson, StartLiventerpriseEInfo.class);
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(list);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
