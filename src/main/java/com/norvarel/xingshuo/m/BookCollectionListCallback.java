/*
 * Handles the reply listing collected books: a status code of "1" in the parsed Commonality leads
 * to the "data" array being bound to a list of BookCollection for getData, and any other code or a
 * network failure goes to error.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.BookCollection;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

final class BookCollectionListCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    BookCollectionListCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null) onDataStateListener.error("网络异常!");
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("##bookcollectionList", response);
        Commonality commonality = JSON.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            JSONObject jsonObject = JSON.parseObject(response);
            // The array is taken from a fresh tree parse and written back to text so parseArray
            // sees only it; {"code":"1","data":[{..},{..}]} yields a two-element list, and
            // "data":[] yields an empty one.
            String data = jsonObject.getJSONArray("data").toJSONString();
            List<BookCollection> list = JSON.parseArray(data, BookCollection.class);
            if (onDataStateListener != null) onDataStateListener.getData(list);
        } else {
            if (onDataStateListener != null) onDataStateListener.error(commonality.getInfo());
        }
    }
}
