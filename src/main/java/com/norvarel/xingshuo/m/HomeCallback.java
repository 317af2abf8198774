/*
 * Binds the "data" object of a reply to a single Homebean and delivers it through getData when the
 * code is "1". Other codes deliver the server's info to error, and a failed request delivers a
 * fixed network-error message. Code and info come from a first parse into Commonality, and the
 * payload from a second parse of the same text.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.Homebean;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

//首页
class HomeCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    HomeCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null)
            onDataStateListener.error("网络异常！");
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("home", response);
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            JSONObject json = JSON.parseObject(response);
            JSONObject object = json.getJSONObject("data");
            // The data node is written back to text and parsed again to bind it to Homebean; the
            // listener gets that Homebean, not the raw node.
            Homebean homebean = JSON.parseObject(object.toJSONString(), Homebean.class);

            if (onDataStateListener != null)
                onDataStateListener.getData(homebean);
        } else {
            if (onDataStateListener != null)
                onDataStateListener.error(commonality.getInfo());
        }
    }
}
