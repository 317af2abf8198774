/*
 * Binds the "data" object of a reply to TeacherDetailinfo and passes it to getData when the code
 * is "1"; any other code passes the server's info to error. On a transport failure the listener
 * gets a fixed network-error message, and the exception message is logged under "teacherdetail",
 * the same tag used for the raw reply.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.TeacherDetailinfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

class TeacherDetailCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    TeacherDetailCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null)
            onDataStateListener.error("网络异常!");
        AppLog.logError("teacherdetail", e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("teacherdetail", response);
        // Parsing into Commonality reads only code and info; the payload comes from a second parse
        // of the same text.
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            JSONObject json = JSONObject.parseObject(response);
            JSONObject data = json.getJSONObject("data");
            TeacherDetailinfo info = JSONObject.parseObject(data.toJSONString(), TeacherDetailinfo.class);
            if (onDataStateListener != null)
                onDataStateListener.getData(info);
        } else {
            if (onDataStateListener != null)
                onDataStateListener.error(commonality.getInfo());
        }
    }
}
