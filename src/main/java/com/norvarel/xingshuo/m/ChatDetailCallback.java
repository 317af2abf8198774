/*
 * Turns an OkHttp reply into a list of ChatInfo entries and hands it to the listener supplied at
 * construction. A code of "1" leads to getData with the parsed data array. Any other code leads to
 * error with the reply's info text. A failed call leads to error with a fixed message.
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

final class ChatDetailCallback extends StringCallback {
    /**
     * This field may be null, and each use is guarded, so a callback built without a listener
     * parses the reply but reports nothing.
     */
    private final OnDataStateListener onDataStateListener;

    ChatDetailCallback(OnDataStateListener onDataStateListener) {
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
        AppLog.logError("##chatDetail", s);
        Commonality common = JSON.parseObject(s, Commonality.class);
        // A missing code compares unequal here and falls through to the error branch.
        if ("1".equals(common.getCode())) {
            JSONObject obj = JSON.parseObject(s);
            // The body is parsed a second time as a generic object so the data array can be pulled
            // out and re-read as ChatInfo.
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
