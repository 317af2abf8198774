/*
 * Parses an OkHttp reply whose data field is an array of ChatInfo and reports the result to the
 * listener from the constructor. The code field decides the outcome: "1" delivers the list through
 * getData, and anything else delivers the info text through error. A transport failure delivers a
 * fixed message through error.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.ChatInfo;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

final class ChatListCallback extends StringCallback {
    /**
     * This field may be null, and all calls on it are guarded, so nothing is reported when it is
     * absent.
     */
    private final OnDataStateListener onDataStateListener;

    ChatListCallback(OnDataStateListener onDataStateListener) {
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
        AppLog.logError("##chatList", s);
        Commonality common = JSON.parseObject(s, Commonality.class);
        // Because the comparison starts from the literal, a null code goes to the error branch
        // instead of throwing.
        if ("1".equals(common.getCode())) {
            JSONObject obj = JSON.parseObject(s);
            // The data field is expected to be a JSON array. It is serialised back to text so
            // fastjson can bind each element to ChatInfo.
            String dataSt = obj.getJSONArray("data").toJSONString();
            List<ChatInfo> info = JSON.parseArray(dataSt, ChatInfo.class);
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
