/*
 * Handles the income-detail reply. Commonality supplies the envelope code. On "1" the "data" array
 * is bound to MoneyInfo, and the optional "user" object updates the consumption and votes totals
 * kept by SaveInfo before the list goes to getData. The Context is held only to reach that
 * storage. Non-success codes forward the server's info text, and network failures forward a fixed
 * message.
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
 * Parses "data" as a list of MoneyInfo and refreshes the stored consumption and votes totals from
 * "user".
 */
final class IncomeDetailCallback extends StringCallback {
    /**
     * Passed to SaveInfo on every success reply that carries "user", and held for the life of the
     * callback.
     */
    final Context context;
    final OnDataStateListener onDataStateListener;

    IncomeDetailCallback(OnDataStateListener onDataStateListener, Context context) {
        this.onDataStateListener = onDataStateListener;
        this.context = context;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String response, int i) {
        AppLog.logError("comeInDeatial", response);
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            // The body is parsed twice more, once for "data" and once for "user". An empty array
            // still yields an empty list, which is delivered.
            List<MoneyInfo> moneyInfo = JSON.parseArray(JSON.parseObject(response).getJSONArray("data").toJSONString(), MoneyInfo.class);
            JSONObject userInfo = JSON.parseObject(response).getJSONObject("user");
            // "user" is optional here: when it is absent the stored totals stay unchanged and the
            // list is still delivered.
            if (userInfo != null) {
                // Values are saved as the strings the server sends, before the listener is called.
                SaveInfo.saveconsumption(this.context, userInfo.getString("consumption"));
                SaveInfo.savevotes_totals(this.context, userInfo.getString("votes_totals"));
            }
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(moneyInfo);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
