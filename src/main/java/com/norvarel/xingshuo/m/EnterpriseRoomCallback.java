/*
 * Parses a reply that holds a single object. When the code is "1", the "data" object is serialized
 * back to text, bound to EnterpriseRoom and passed to getData. Otherwise getInfo goes to error.
 * Both the raw-reply logging and onError use the "enterpriseInfo" tag.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.EnterpriseRoom;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

class EnterpriseRoomCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    EnterpriseRoomCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null)
            onDataStateListener.error("网络异常!");
        AppLog.logError("enterpriseInfo", e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("enterpriseInfo", response);
        // On success a second parse of the same text follows: the first reads only code and info,
        // and the second exposes the raw "data" node.
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            JSONObject json = JSONObject.parseObject(response);
            JSONObject data = json.getJSONObject("data");
            EnterpriseRoom room = JSONObject.parseObject(data.toJSONString(), EnterpriseRoom.class);
            if (onDataStateListener != null) {
                onDataStateListener.getData(room);
            }
        } else {
            if (onDataStateListener != null) {
                onDataStateListener.error(commonality.getInfo());
            }
        }
    }
}
