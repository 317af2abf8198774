/*
 * Reads a list of ShareInfo entries from a reply: code "1" in the parsed Commonality leads to the
 * "data" array being bound for getData, and any other code forwards the server's info to error.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.ShareInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

final class ClassShareCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    ClassShareCallback(OnDataStateListener onDataStateListener1) {
        this.onDataStateListener = onDataStateListener1;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null) onDataStateListener.error("网络异常!");
        // The exception message is logged outside the null check, so failures are recorded even
        // when no listener was given.
        AppLog.logError("companyInfo", e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("classShare", response);
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            // A second parse as a generic tree is what exposes "data"; serialising it back to text
            // lets parseArray bind just that array.
            JSONObject jsonObject = JSONObject.parseObject(response);
            String data = jsonObject.getJSONArray("data").toJSONString();
            List<ShareInfo> shareInfos = JSONObject.parseArray(data, ShareInfo.class);
            if (onDataStateListener != null) onDataStateListener.getData(shareInfos);
        } else {
            if (onDataStateListener != null) onDataStateListener.error(commonality.getInfo());
        }
    }
}
