/*
 * Binds a list response to WithdrawalInfo beans and hands it to an optional listener. The body is
 * parsed twice: once into Commonality to read the code, then as a generic tree to pull out the
 * "data" array, which is written back to text and bound as a typed list. Failures reach the
 * listener through error().
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.WithdrawalInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

/**
 * Returns the list under "data" as WithdrawalInfo beans.
 */
final class WithdrawalListCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    WithdrawalListCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    /**
     * Network failures report a fixed text; the exception and the int argument are discarded.
     */
    @Override
    public void onError(Call call, Exception e, int i) {
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String response, int i) {
        // The raw body is logged before parsing, so it is recorded even when a malformed body
        // makes fastjson throw.
        AppLog.logError("withdrawallist", response);
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        // Only code "1" succeeds; other codes forward the info text.
        if ("1".equals(commonality.getCode())) {
            // "data" is read as a JSON array, so the success response must carry a list there; an
            // empty array gives an empty list.
            List<WithdrawalInfo> withdrawalList = JSON.parseArray(JSON.parseObject(response).getJSONArray("data").toJSONString(), WithdrawalInfo.class);
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(withdrawalList);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
