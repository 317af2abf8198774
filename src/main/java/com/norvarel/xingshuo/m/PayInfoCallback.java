/*
 * Handles a response that carries a list of pay items in "data" and the current user under "user".
 * On code "1" it binds both, writes the user's money and votes through SaveInfo using the held
 * Context, and then hands only the list to the listener. Other codes forward the info text.
 * Transport failures give one fixed message. The Context must still be usable for SaveInfo when
 * the response arrives.
 */
package com.norvarel.xingshuo.m;

import android.content.Context;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.PayitemBean;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

/**
 * Reads the pay item list from "data" and, as a side effect, stores the user's money and votes
 * from "user" through the held Context.
 */
final class PayInfoCallback extends StringCallback {
    /**
     * Context used only for the SaveInfo writes on the success path.
     */
    final Context context;
    final OnDataStateListener onDataStateListener;

    PayInfoCallback(OnDataStateListener onDataStateListener, Context context) {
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
        AppLog.logError("payinfo", response);
        // Only code "1" is success; otherwise nothing is stored and the info text goes to error().
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            // "data" is expected to be an array; it is turned back into text and parsed again so
            // each element binds to PayitemBean.
            List<PayitemBean> payitemBeans = JSONArray.parseArray(JSON.parseObject(response).getJSONArray("data").toString(), PayitemBean.class);
            // "user" is bound to UserInfo in one step through getObject, without the text
            // round-trip used for the list.
            UserInfo userinfo = JSON.parseObject(response).getObject("user", UserInfo.class);
            // Stored before the listener runs, so code in getData already sees the new values.
            SaveInfo.saveMoney(this.context, userinfo.getMoney());
            SaveInfo.saveVotes(this.context, userinfo.getVotes());
            if (this.onDataStateListener != null) {
                // The listener gets only the item list; the money and votes are reached through
                // SaveInfo.
                this.onDataStateListener.getData(payitemBeans);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
