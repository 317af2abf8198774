/*
 * Reads a reply whose payload sits one level deeper than in the other single-object handlers. On
 * code "1" the object at data.list is bound to VersionInfo and passed to getData, while other
 * codes pass the server's info to error. A transport failure reports a fixed network-error message
 * and logs the exception message under "updateVersion".
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.VersionInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

class UpdateVersionCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    UpdateVersionCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null)
            onDataStateListener.error("网络异常!");
        AppLog.logError("updateVersion", e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("updateVersion", response);
        Commonality msg = JSONObject.parseObject(response, Commonality.class);
        if ("1".equals(msg.getCode())) {
            JSONObject json = JSONObject.parseObject(response);
            JSONObject object = json.getJSONObject("data");
            // The "list" key is read with getJSONObject, so it has to hold a JSON object for
            // VersionInfo to be built.
            VersionInfo versionInfo = JSONObject.parseObject(object.getJSONObject("list").toJSONString(), VersionInfo.class);
            if (onDataStateListener != null) {
                onDataStateListener.getData(versionInfo);
            }
        } else {
            if (onDataStateListener != null) {
                onDataStateListener.error(msg.getInfo());
            }
        }
    }
}
