/*
 * Delivers a list of QuestionBean taken from the "list" array nested in the "data" object. The
 * envelope is bound to Commonality to check the code. The body is then parsed again to walk down
 * to the array. Transport failures give one fixed message, and a null listener drops every result.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.QuestionBean;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

/**
 * Delivers a list of QuestionBean read from the "list" array inside the "data" object.
 */
final class TitleListCallback extends StringCallback {
    /**
     * Listener for the list or the error text; may be null.
     */
    final OnDataStateListener onDataStateListener;

    TitleListCallback(OnDataStateListener listener) {
        this.onDataStateListener = listener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Only the fixed text is reported; the exception is discarded.
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }

    }

    @Override
    public void onResponse(String response, int id) {
        // Logs the raw body under "##titlelist" before parsing.
        AppLog.logError("##titlelist", response);
        Commonality baseEntity = JSON.parseObject(response, Commonality.class);
        // Only the code "1" means success; otherwise the server's info text goes to error.
        if ("1".equals(baseEntity.getCode())) {
            // Unlike the question bank callback, the array here is nested one level down under
            // "list".
            String data = JSON.parseObject(response).getJSONObject("data").getJSONArray("list").toJSONString();
            // Each array element binds to one QuestionBean; other fields inside "data" are
            // ignored.
            List<QuestionBean> questionBeans = JSON.parseArray(data, QuestionBean.class);
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(questionBeans);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(baseEntity.getInfo());
        }

    }
}
