/*
 * Converts the reply to a request for adding a book comment into listener calls: code "1" in the
 * parsed Commonality sends true to getData, and any other code sends the server's info to error.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

final class BookAddCommentCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    BookAddCommentCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Both the user-facing message and the exception log sit inside the null check, so with no
        // listener a transport failure leaves no trace.
        if (onDataStateListener != null) {
            onDataStateListener.error("网络异常!");
            AppLog.logError("####", e.getMessage());
        }
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("##bookaddComment", response);
        Commonality commonality = JSON.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            if (onDataStateListener != null) {
                onDataStateListener.getData(true);
            }
        } else {
            if (onDataStateListener != null) onDataStateListener.error(commonality.getInfo());
        }
    }
}
