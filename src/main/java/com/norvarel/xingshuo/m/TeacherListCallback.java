/*
 * Turns a response body into a list of ClassAndTeacherInfo for an OnDataStateListener, or into an
 * error message. The body is read as a Commonality envelope to check the code. It is then parsed
 * again as a generic object to take the "data" array. Transport failures become one fixed message.
 * All deliveries are skipped when the listener is null.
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
 * Callback whose "data" field is a JSON array, delivered as a raw List of ClassAndTeacherInfo.
 */
final class TeacherListCallback extends StringCallback {
    /**
     * Receives the list or an error string; null drops both.
     */
    final OnDataStateListener onDataStateListener;

    TeacherListCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        // The exception is not forwarded; the listener sees only the fixed text.
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String str, int i) {
        // The raw body and a constant marker are both logged under the tag "token", before and
        // after the envelope is parsed.
        AppLog.logError("token", str);
        Commonality commonality = JSON.parseObject(str, Commonality.class);
        AppLog.logError("token", "111111111");
        // Comparing from the literal "1" means a null code takes the error branch rather than
        // throwing.
        if ("1".equals(commonality.getCode())) {
            // "data" is read as an array and turned back into text so parseArray can bind each
            // element.
            String dataJson = JSON.parseObject(str).getJSONArray("data").toJSONString();
            AppLog.logError("token", dataJson);
            // The list is raw, so listeners must cast its elements to ClassAndTeacherInfo
            // themselves.
            List list = JSON.parseArray(dataJson, ClassAndTeacherInfo.class);
            if (this.onDataStateListener != null) {
                // The list is delivered without any envelope fields.
                this.onDataStateListener.getData(list);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
