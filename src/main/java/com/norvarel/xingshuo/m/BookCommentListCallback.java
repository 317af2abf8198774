/*
 * Handles the reply listing a book's comments: the status in the parsed Commonality decides the
 * path, with code "1" binding the "data" array to BookComments objects for getData and any other
 * code passing the server's info to error.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.BookComments;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

final class BookCommentListCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    BookCommentListCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null) onDataStateListener.error("网络异常!");
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("##bookcommentList", response);
        Commonality commonality = JSON.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            JSONObject jsonObject = JSON.parseObject(response);
            // Only the "data" member is re-serialised and bound, so the status fields never reach
            // the list; three array entries give a list of three BookComments.
            String data = jsonObject.getJSONArray("data").toJSONString();
            List<BookComments> list = JSON.parseArray(data, BookComments.class);
            if (onDataStateListener != null) onDataStateListener.getData(list);
        } else {
            if (onDataStateListener != null) onDataStateListener.error(commonality.getInfo());
        }
    }
}
