/*
 * Converts the reply to a book-add request into listener calls: a Commonality code of "1" reports
 * true through getData, while any other code or a transport failure reports a message through
 * error.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

final class BookAddCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    BookAddCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null) onDataStateListener.error("网络异常!");
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("##bookadd", response);
        Commonality commonality = JSON.parseObject(response, Commonality.class);
        // Testing from the literal means a null code takes the error branch, passing the server's
        // info text, instead of throwing.
        if ("1".equals(commonality.getCode())) {
            if (onDataStateListener != null) {
                onDataStateListener.getData(true);
            }
        } else {
            if (onDataStateListener != null) onDataStateListener.error(commonality.getInfo());
        }
    }
}
