/*
 * Parses an OkHttp reply whose data field is an array of ClassAndTeacherInfo and gives the list to
 * the listener supplied at construction. Code "1" leads to getData. Other codes lead to error with
 * the info text, and a transport failure leads to error with a fixed message. The raw body and the
 * extracted data text are both written through AppLog on the way.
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

final class SuperTeacherCallback extends StringCallback {
    /**
     * This field may be null, and every use checks for that, so a null listener means the list is
     * parsed and dropped.
     */
    private final OnDataStateListener onDataStateListener;

    SuperTeacherCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if (onDataStateListener != null) {
            onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String s, int i) {
        AppLog.logError("superteacher", s);
        Commonality common = JSON.parseObject(s, Commonality.class);
        AppLog.logError("superteacher", 111111111 + "");
        // A missing code compares unequal from the literal side and is reported through error.
        if ("1".equals(common.getCode())) {
            // Here data is a JSON array at the top level of the reply. It is serialised back to
            // text so it can be bound to a typed list.
            String dataSt = JSON.parseObject(s).getJSONArray("data").toJSONString();
            AppLog.logError("token", dataSt);
            List<ClassAndTeacherInfo> info = JSON.parseArray(dataSt, ClassAndTeacherInfo.class);
            if (onDataStateListener != null) {
                onDataStateListener.getData(info);
            }
        } else {
            if (onDataStateListener != null) {
                onDataStateListener.error(common.getInfo());
            }
        }
    }
}
