/*
 * Handles the OkHttp reply to an open request. Success needs two objects in the body: data, bound
 * to RedInfo, and user, bound to UserInfo. The nickname and avatar from the user object are then
 * copied onto the RedInfo before it goes to getData. Code "-1001" reaches error as the code
 * itself, while other failures reach error as the info text. This lets the listener tell that case
 * apart. A failed call sends a fixed message.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.RedInfo;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

final class RedOpenCallback extends StringCallback {
    /**
     * This field may be null, and each branch checks it, so without a listener the reply is parsed
     * but not reported.
     */
    private final OnDataStateListener onDataStateListener;

    RedOpenCallback(OnDataStateListener onDataStateListener) {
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
        AppLog.logError("##redOpen", s);
        Commonality common = JSON.parseObject(s, Commonality.class);
        // The code is compared from the literal side in both checks, so a missing code falls
        // through to the final branch and reports the info text.
        if ("1".equals(common.getCode())) {
            // The body is parsed once per field. Both data and user must be present objects for
            // this branch to complete.
            String data = JSON.parseObject(s).getJSONObject("data").toJSONString();
            String user = JSON.parseObject(s).getJSONObject("user").toJSONString();
            RedInfo info = JSON.parseObject(data, RedInfo.class);
            UserInfo userInfo = JSON.parseObject(user, UserInfo.class);
            // RedInfo carries the opener's display fields, so they are filled from the separate
            // user object before delivery.
            info.setNickname(userInfo.getNickname());
            info.setAvatar(userInfo.getAvatar());
            if (onDataStateListener != null) {
                onDataStateListener.getData(info);
            }
        } else if ("-1001".equals(common.getCode())) {
            // this code is passed on to the listener as is
            if (onDataStateListener != null) {
                onDataStateListener.error(common.getCode());
            }
        } else {
            if (onDataStateListener != null) {
                onDataStateListener.error(common.getInfo());
            }
        }
    }
}
