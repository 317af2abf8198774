/*
 * Handles a list reply by logging the raw text and reading code and info into Commonality. On code
 * "1" the "data" array is re-serialized and bound element by element to FansInfo, and the
 * resulting List reaches getData. Any other code passes the server's info text to error, and
 * network failures report a fixed message.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.FansInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

class FansListCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    FansListCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null)
            onDataStateListener.error("网络异常!");
    }

    @Override
    public void onResponse(String response, int id) {
        // Logged under the "attentionList" tag, the same tag AttentionListCallback uses, so log
        // lines from both look alike.
        AppLog.logError("attentionList", response);
        Commonality commonality = JSON.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            JSONObject json = JSON.parseObject(response);
            JSONArray array = json.getJSONArray("data");
            String s = array.toJSONString();
            AppLog.logError("attentionList", s);
            List<FansInfo> list = JSON.parseArray(s, FansInfo.class);
            if (onDataStateListener != null)
                onDataStateListener.getData(list);
        } else {
            if (onDataStateListener != null)
                onDataStateListener.error(commonality.getInfo());
        }

    }
}
