/*
 * Delivers a List of Classbean parsed from the "data" array when the reply's code is "1", and
 * otherwise sends the server's info text through error. A transport failure yields a fixed
 * network-error message. Unlike the other list handlers here, this one does not log the array, and
 * it logs the raw reply under the "home" tag.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Classbean;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

class HomeClassListCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    HomeClassListCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null)
            onDataStateListener.error("网络异常!");
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("home", response);
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            JSONObject jsonObject = JSON.parseObject(response);
            JSONArray array = jsonObject.getJSONArray("data");
            String s = array.toJSONString();
            // An empty "data" array gives an empty list, which still goes to getData rather than
            // error.
            List<Classbean> list = JSON.parseArray(s, Classbean.class);
            if (onDataStateListener != null)
                onDataStateListener.getData(list);
        } else {
            if (onDataStateListener != null)
                onDataStateListener.error(commonality.getInfo());
        }
    }
}
