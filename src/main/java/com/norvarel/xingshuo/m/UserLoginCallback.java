/*
 * Binds the "data" object of a response to UserInfo and passes it to an OnDataStateListener. When
 * the code is not "1", it passes the envelope's info text instead. Nothing is logged or stored
 * here; the caller decides what to do with the user.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 获取用户信息
 */
final class UserLoginCallback extends StringCallback {
    /**
     * Null is allowed here; every callback checks it, and with no listener the result is dropped.
     */
    final OnDataStateListener onDataStateListener;

    UserLoginCallback(OnDataStateListener listener) {
        // The listener is stored as given; no null check happens at construction.
        this.onDataStateListener = listener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The exception is not passed on; the listener only gets a fixed network error message.
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }

    }

    @Override
    public void onResponse(String response, int id) {
        // The envelope is bound first only to read code and info; the body is parsed again below
        // for "data".
        Commonality baseEntity = JSONObject.parseObject(response, Commonality.class);
        // Success only when the code is exactly the string "1"; any other code, or none, goes to
        // error with the server's info text.
        if ("1".equals(baseEntity.getCode())) {
            // "data" must be an object; it is turned back into text so it can be bound on its own
            // to UserInfo.
            String data = JSONObject.parseObject(response).getJSONObject("data").toJSONString();
            UserInfo userInfo = JSONObject.parseObject(data, UserInfo.class);
            if (this.onDataStateListener != null) {
                // Only the bound UserInfo is delivered, without the envelope fields.
                this.onDataStateListener.getData(userInfo);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(baseEntity.getInfo());
        }

    }
}
