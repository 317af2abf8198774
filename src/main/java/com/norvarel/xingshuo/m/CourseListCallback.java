/*
 * Receives the course-list reply and checks the envelope code through Commonality. On success it
 * rebinds the "data" array element by element into ClassAndTeacherInfo and passes the typed list
 * to the listener. Network failures and other codes both end in error(), so a set listener gets
 * exactly one of getData or error per reply.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

/**
 * Delivers a list of ClassAndTeacherInfo; here "data" is itself the array, not an object wrapping
 * it.
 */
final class CourseListCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    CourseListCallback(OnDataStateListener listener) {
        this.onDataStateListener = listener;
    }

    /**
     * The exception and request id are not passed on, so every transport failure looks the same to
     * the listener.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }

    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("##courselist", response);
        Commonality baseEntity = JSON.parseObject(response, Commonality.class);
        // Only the code "1" means success; otherwise the server's info text goes to error.
        if ("1".equals(baseEntity.getCode())) {
            // Reading "data" as an array means this callback expects the list directly under
            // "data".
            String data = JSON.parseObject(response).getJSONArray("data").toJSONString();
            // An empty array yields an empty list, which is still delivered through getData rather
            // than error.
            List<ClassAndTeacherInfo> teacherInfos = JSON.parseArray(data, ClassAndTeacherInfo.class);
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(teacherInfos);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(baseEntity.getInfo());
        }

    }
}
