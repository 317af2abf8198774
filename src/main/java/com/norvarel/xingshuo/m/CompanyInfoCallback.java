/*
 * Reads one TeacherDetailinfo record from a reply: the status in the parsed Commonality is checked
 * first, and on code "1" the "data" object is cut from a second parse and bound for getData. Other
 * codes and network failures report through error.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.TeacherDetailinfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

final class CompanyInfoCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    CompanyInfoCallback(OnDataStateListener onDataStateListener1) {
        this.onDataStateListener = onDataStateListener1;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null) onDataStateListener.error("网络异常!");
        // Logging sits outside the null check, so the exception message is recorded even with no
        // listener.
        AppLog.logError("companyInfo", e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("##companyInfo", response);
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            JSONObject jsonObject = JSONObject.parseObject(response);
            // "data" is read as an object here, so the listener receives a single record rather
            // than a list.
            String data = jsonObject.getJSONObject("data").toJSONString();
            TeacherDetailinfo detailinfo = JSONObject.parseObject(data, TeacherDetailinfo.class);
            if (onDataStateListener != null) onDataStateListener.getData(detailinfo);
        } else {
            if (onDataStateListener != null) onDataStateListener.error(commonality.getInfo());
        }
    }
}
