/*
 * Receives the string reply of a list request, reads its status code and info text into
 * Commonality, and then calls the listener once. On code "1" it hands getData a List of FansInfo
 * parsed from the "data" array; any other code goes to error with the server's info. A transport
 * failure in onError sends a fixed network-error message instead.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.FansInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

class AttentionListCallback extends StringCallback {
    /**
     * May be null; each call below checks it, so a reply is still parsed and logged when no
     * listener was given.
     */
    final OnDataStateListener onDataStateListener;

    AttentionListCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null)
            onDataStateListener.error("网络异常!");
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("attentionList", response);
        Commonality commonality = JSON.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            JSONObject json = JSON.parseObject(response);
            JSONArray array = json.getJSONArray("data");
            String s = array.toJSONString();
            AppLog.logError("attentionList", s);
            List<FansInfo> list = JSON.parseArray(s, FansInfo.class);
            if (onDataStateListener != null)
                onDataStateListener.getData(list);
        } else {
            if (onDataStateListener != null)
                onDataStateListener.error(commonality.getInfo());
        }

    }
}
