/*
 * Handles the reply to a course-creation POST. onResponse checks the envelope code through
 * Commonality, then reads data.course_id from a second, untyped parse and hands it to the listener
 * as text. Transport failures go to error() with a fixed message.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * On success passes only the "course_id" field of the "data" object, as a String.
 */
final class CourseCreateCallback extends StringCallback {
    /**
     * May be null. Every delivery checks it, so with a null listener the callback only logs the
     * reply.
     */
    final OnDataStateListener onDataStateListener;

    CourseCreateCallback(OnDataStateListener listener) {
        this.onDataStateListener = listener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }

    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("##courseCreate", response);
        // Commonality binds only the envelope fields, which is why the body is parsed again below
        // to reach course_id.
        Commonality baseEntity = JSON.parseObject(response, Commonality.class);
        // Only the code "1" means success; otherwise the server's info text goes to error.
        if ("1".equals(baseEntity.getCode())) {
            // getString hands back the value as text even if the server sends it as a number.
            String data = JSON.parseObject(response).getJSONObject("data").getString("course_id");
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(data);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(baseEntity.getInfo());
        }

    }
}
