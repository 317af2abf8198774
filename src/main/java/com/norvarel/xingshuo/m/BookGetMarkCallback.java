/*
 * Reads the bookmark list from a reply: the Commonality status is checked first, then on code "1"
 * the "data" array is cut from a second parse and bound to BookMark objects passed to getData;
 * other codes and network failures go to error.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.BookMark;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

final class BookGetMarkCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    BookGetMarkCallback(final OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null) onDataStateListener.error("网络异常!");
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("##bookgetmark", response);
        Commonality commonality = JSON.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            JSONObject jsonObject = JSON.parseObject(response);
            // This branch reads "data" as an array and serialises it back to text for parseArray,
            // so "[{...}]" becomes a one-item list.
            String data = jsonObject.getJSONArray("data").toJSONString();
            List<BookMark> list = JSON.parseArray(data, BookMark.class);
            if (onDataStateListener != null) onDataStateListener.getData(list);
        } else {
            if (onDataStateListener != null) onDataStateListener.error(commonality.getInfo());
        }
    }
}
