/*
 * Handles the enterprise-detail reply in two passes. Commonality supplies code and info, and only
 * for code "1" is the "data" object turned back into text and bound to EnterpriseDetailinfo for
 * getData. Other codes forward the server's info text to error(), and network failures forward a
 * fixed message. When a listener is set, it receives exactly one outcome.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.EnterpriseDetailinfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Delivers one EnterpriseDetailinfo, bound from the "data" object, to the listener.
 */
final class EnterpriseDetailResponseCallback extends StringCallback {
    /**
     * Nullable listener. Each branch checks it before calling, so results are discarded when none
     * is given.
     */
    final OnDataStateListener onDataStateListener;

    EnterpriseDetailResponseCallback(OnDataStateListener listener) {
        this.onDataStateListener = listener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }

    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("token", response);
        Commonality baseEntity = JSON.parseObject(response, Commonality.class);
        // Fixed marker under the shared "token" tag, logged whatever the code turns out to be.
        AppLog.logError("token", "111111111");
        // Only the string "1" counts as success; other codes report the server's info text
        // instead.
        if ("1".equals(baseEntity.getCode())) {
            // The first parse only reads code and info, so "data" is turned back into text and
            // parsed again to bind it to the bean type.
            String data = JSON.parseObject(response).getJSONObject("data").toJSONString();
            AppLog.logError("token", data);
            EnterpriseDetailinfo enterpriseDetailinfo = JSON.parseObject(data, EnterpriseDetailinfo.class);
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(enterpriseDetailinfo);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(baseEntity.getInfo());
        }

    }
}
