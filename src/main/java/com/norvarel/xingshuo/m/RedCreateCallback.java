/*
 * Handles the OkHttp reply to a create request by binding the data object to RedInfo. On success,
 * it stores the after_money value through SaveInfo before passing the RedInfo to the listener. A
 * code other than "1" reports the info text through error. A failed call reports a fixed message.
 */
package com.norvarel.xingshuo.m;

import android.content.Context;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.RedInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

final class RedCreateCallback extends StringCallback {
    /**
     * This field may be null, and its uses are guarded, so the saved money update still happens
     * without a listener.
     */
    private final OnDataStateListener onDataStateListener;
    /**
     * The context is kept only so that SaveInfo.saveMoney has one when the reply arrives.
     */
    private final Context context;

    RedCreateCallback(OnDataStateListener onDataStateListener, Context context) {
        this.onDataStateListener = onDataStateListener;
        this.context = context;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if (onDataStateListener != null) {
            onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String s, int i) {
        AppLog.logError("##redCreate", s);
        Commonality common = JSON.parseObject(s, Commonality.class);
        // The comparison runs from the literal side, so a reply lacking a code goes to error
        // instead of throwing.
        if ("1".equals(common.getCode())) {
            JSONObject obj = JSON.parseObject(s);
            JSONObject data = obj.getJSONObject("data");
            RedInfo info = JSON.parseObject(data.toJSONString(), RedInfo.class);
            // The save runs first, then the listener is called, so the stored amount is already
            // written when getData fires.
            SaveInfo.saveMoney(context, info.getAfter_money());
            if (onDataStateListener != null) {
                onDataStateListener.getData(info);
            }
        } else {
            if (onDataStateListener != null) {
                onDataStateListener.error(common.getInfo());
            }
        }
    }
}
