/*
 * Delivers the user from an update response to an OnDataStateListener. The envelope is bound to
 * Commonality to check the code. On success the body is parsed again and its top-level "user"
 * object is bound to UserInfo. Transport failures give one fixed message.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Binds the top-level "user" object, not "data", to a UserInfo and passes it to the listener.
 */
final class UpdateUserInfoCallback extends StringCallback {
    /**
     * Receives the UserInfo or an error string; may be null.
     */
    final OnDataStateListener onDataStateListener;

    UpdateUserInfoCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if (this.onDataStateListener != null) {
            // The exception is not forwarded, only this fixed text.
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String response, int i) {
        // Logs the raw body under "updateUserinfo" before parsing.
        AppLog.logError("updateUserinfo", response);
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        // Only code "1" is success; other codes forward the server's info text, and without a
        // listener both outcomes are dropped.
        if ("1".equals(commonality.getCode())) {
            // Any "data" field in the body is not read at all on this path.
            UserInfo userInfo = JSON.parseObject(response).getObject("user", UserInfo.class);
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(userInfo);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
