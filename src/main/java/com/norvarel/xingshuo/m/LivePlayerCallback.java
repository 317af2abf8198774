/*
 * Parses a reply whose "data" field is one object into LivePlayerInfo and hands it to getData when
 * the code is "1". Other codes send the server's info to error, and a request failure sends a
 * fixed network-error message. Both the raw reply and the extracted data are logged under the
 * "password" tag.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.LivePlayerInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

class LivePlayerCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    LivePlayerCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null)
            onDataStateListener.error("网络异常!");
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("password", response);
        Commonality commonality = JSON.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            JSONObject json = JSON.parseObject(response);
            JSONObject object = json.getJSONObject("data");
            String s = object.toJSONString();
            AppLog.logError("password", s);
            // The value passed on is a single LivePlayerInfo, so listeners must cast to that type,
            // not to a List.
            LivePlayerInfo list = JSON.parseObject(s, LivePlayerInfo.class);
            if (onDataStateListener != null)
                onDataStateListener.getData(list);
        } else {
            if (onDataStateListener != null)
                onDataStateListener.error(commonality.getInfo());
        }

    }
}
