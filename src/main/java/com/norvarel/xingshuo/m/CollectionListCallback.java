/*
 * Handles a list reply by logging the raw text, reading code and info into Commonality and then
 * branching on the code. Code "1" re-serializes the "data" array and binds each element to
 * ClassAndTeacherInfo, and the resulting List goes to getData. Any other code passes the server's
 * info text to error, and a network failure passes a fixed message.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

class CollectionListCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    CollectionListCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null)
            onDataStateListener.error("网络异常!");
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("collectionlist", response);
        Commonality commonality = JSON.parseObject(response, Commonality.class);
        // The literal is compared first, so a reply with no code field falls into the else branch
        // and reports getInfo instead of throwing.
        if ("1".equals(commonality.getCode())) {
            JSONObject json = JSON.parseObject(response);
            JSONArray array = json.getJSONArray("data");
            String s = array.toJSONString();
            AppLog.logError("collectionlist", s);
            List<ClassAndTeacherInfo> list = JSON.parseArray(s, ClassAndTeacherInfo.class);
            if (onDataStateListener != null)
                onDataStateListener.getData(list);
        } else {
            if (onDataStateListener != null)
                onDataStateListener.error(commonality.getInfo());
        }

    }
}
