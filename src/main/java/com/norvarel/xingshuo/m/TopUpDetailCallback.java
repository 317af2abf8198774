/*
 * Turns a top-up detail response into a list of MoneyInfo and refreshes the stored consumption and
 * votes_totals from the "user" object through SaveInfo. The body is parsed three times: once for
 * the envelope, once for the "data" array and once for "user". The values are stored before the
 * list is delivered. Transport failures give one fixed message.
 */
package com.norvarel.xingshuo.m;

import android.content.Context;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.MoneyInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

/**
 * Same handling as the "comeInDeatial" callback: "data" becomes a list of MoneyInfo and the stored
 * totals are refreshed from "user". Logged as "topupDeatial".
 */
final class TopUpDetailCallback extends StringCallback {
    /**
     * Context used only for the SaveInfo writes on success.
     */
    final Context context;
    final OnDataStateListener onDataStateListener;

    TopUpDetailCallback(OnDataStateListener onDataStateListener, Context context) {
        this.onDataStateListener = onDataStateListener;
        this.context = context;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if (this.onDataStateListener != null) {
            // The exception is dropped; only the fixed text is reported.
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String response, int i) {
        AppLog.logError("topupDeatial", response);
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        // Only code "1" succeeds; other codes skip the save and forward the info text to error().
        if ("1".equals(commonality.getCode())) {
            // "data" must be an array; it is turned back into text and parsed again so each
            // element binds to MoneyInfo.
            List<MoneyInfo> topupDeatials = JSON.parseArray(JSON.parseObject(response).getJSONArray("data").toJSONString(), MoneyInfo.class);
            JSONObject userInfo = JSON.parseObject(response).getJSONObject("user");
            // Without a "user" object nothing is saved, yet the list still reaches the listener.
            if (userInfo != null) {
                // Both values are read as strings. A key missing inside "user" yields null, which
                // is passed straight to SaveInfo.
                SaveInfo.saveconsumption(this.context, userInfo.getString("consumption"));
                SaveInfo.savevotes_totals(this.context, userInfo.getString("votes_totals"));
            }
            if (this.onDataStateListener != null) {
                // The listener gets only the list; the totals are reached through SaveInfo.
                this.onDataStateListener.getData(topupDeatials);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
