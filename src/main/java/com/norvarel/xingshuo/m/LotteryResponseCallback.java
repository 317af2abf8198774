/*
 * Turns a response body into a list of LotteryInfo for an OnDataStateListener, or into an error
 * message. The body is read twice: first as a Commonality envelope to check its code, then as a
 * generic JSON object to pull out the "data" array. Transport failures arrive in onError and
 * become one fixed message. Server-side failures pass on the envelope's info text. Every delivery
 * first checks that the listener is not null.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.LotteryInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

/**
 * Callback whose "data" array is delivered as a raw List of LotteryInfo.
 */
final class LotteryResponseCallback extends StringCallback {
    /**
     * Receives either the parsed list or an error string; when null, both outcomes are dropped.
     */
    final OnDataStateListener onDataStateListener;

    LotteryResponseCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        // The exception itself is discarded, so the listener only ever sees the fixed text for
        // network failures.
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String str, int i) {
        // The raw body is logged before any parsing, so an unparseable response still shows in the
        // log.
        AppLog.logError("tokenbuyclasslist", str);
        Commonality commonality = JSON.parseObject(str, Commonality.class);
        AppLog.logError("token", "111111111");
        // Comparing from the literal "1" also handles a null code, which falls into the error
        // branch.
        if ("1".equals(commonality.getCode())) {
            // "data" is read as an array and turned back into text so each element can bind to
            // LotteryInfo.
            String dataJson = JSON.parseObject(str).getJSONArray("data").toJSONString();
            AppLog.logError("token", dataJson);
            // Raw List: listeners cast each element to LotteryInfo. The code and info fields are
            // not included.
            List list = JSON.parseArray(dataJson, LotteryInfo.class);
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(list);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
