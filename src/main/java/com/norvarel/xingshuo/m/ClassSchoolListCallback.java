/*
 * Reads the list of class and teacher entries from a reply: the parsed Commonality status decides
 * the path, with code "1" binding the "data" array to ClassAndTeacherInfo objects for getData and
 * other codes or network failures reporting through error.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

final class ClassSchoolListCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    ClassSchoolListCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null) onDataStateListener.error("网络异常!");
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("classSchoolList", response);
        Commonality commonality = JSON.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            JSONObject jsonObject = JSON.parseObject(response);
            String data = jsonObject.getJSONArray("data").toJSONString();
            // The extracted array text is logged a second time under its own tag, after the full
            // reply was logged above.
            AppLog.logError("token", data);
            List<ClassAndTeacherInfo> list = JSON.parseArray(data, ClassAndTeacherInfo.class);
            // An empty "data" array reaches the listener as an empty list rather than as an error.
            if (onDataStateListener != null) onDataStateListener.getData(list);
        } else {
            if (onDataStateListener != null) onDataStateListener.error(commonality.getInfo());
        }
    }

}
