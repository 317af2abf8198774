/*
 * Fetches one book chapter's details from a reply: the text is first read as a Commonality to
 * check the status, then read again as a tree so the "data" object alone can be bound to a
 * Bookchapterinfo and handed to getData.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Bookchapterinfo;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

final class BookChapterInfoCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    BookChapterInfoCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null) onDataStateListener.error("网络异常!");
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("##bookchapterinfo", response);
        Commonality commonality = JSON.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            // The reply is parsed a second time as a generic tree so the "data" member can be cut
            // out, serialised back to text and bound to Bookchapterinfo; for
            // {"code":"1","data":{...}} only the inner braces reach the binder.
            JSONObject jsonObject = JSON.parseObject(response);
            String data = jsonObject.getJSONObject("data").toJSONString();
            Bookchapterinfo bookchapterinfo = JSONObject.parseObject(data, Bookchapterinfo.class);
            if (onDataStateListener != null) {
                onDataStateListener.getData(bookchapterinfo);
            }
        } else {
            if (onDataStateListener != null) onDataStateListener.error(commonality.getInfo());
        }
    }
}
