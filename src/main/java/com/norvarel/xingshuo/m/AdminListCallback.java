/*
 * Turns the HTTP reply of an OkHttp request into a list of RankInfo entries for the listener given
 * at construction. If the reply's code field is "1", its data array is parsed and passed to
 * getData. Any other code passes the reply's info text to error. A transport failure passes a
 * fixed message to error instead.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.RankInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

final class AdminListCallback extends StringCallback {
    /**
     * This field may be null, and every method checks it before use, so with no listener the
     * parsed result is simply dropped.
     */
    private final OnDataStateListener onDataStateListener;

    AdminListCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if (onDataStateListener != null) {
            onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String s, int i) {
        AppLog.logError("##adminList", s);
        Commonality common = JSON.parseObject(s, Commonality.class);
        // The comparison is written from the literal side, so a reply with no code field takes the
        // error branch rather than throwing.
        if ("1".equals(common.getCode())) {
            JSONObject obj = JSON.parseObject(s);
            // The data field must be a JSON array. It is written back to text and parsed again as
            // typed RankInfo entries.
            String dataSt = obj.getJSONArray("data").toJSONString();
            List<RankInfo> info = JSON.parseArray(dataSt, RankInfo.class);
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
