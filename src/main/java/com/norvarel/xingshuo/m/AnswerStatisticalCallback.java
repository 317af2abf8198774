/*
 * Handles a reply whose "data" is one object. The body is logged under "##answerstatistical" and
 * the code is checked through Commonality. "data" is then re-serialized and bound to a
 * QuestionBean. The listener gets getData with that bean, error with the server's info text, or a
 * fixed network message on transport failure.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.QuestionBean;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Delivers a single QuestionBean bound from the "data" object, not a list.
 */
final class AnswerStatisticalCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    AnswerStatisticalCallback(OnDataStateListener listener) {
        this.onDataStateListener = listener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Only the fixed message reaches the listener; the exception is neither logged nor
        // forwarded.
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }

    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("##answerstatistical", response);
        Commonality baseEntity = JSON.parseObject(response, Commonality.class);
        // Only the code "1" means success; otherwise the server's info text goes to error.
        if ("1".equals(baseEntity.getCode())) {
            // The first parse only reads code and info, so "data" is turned back into text and
            // parsed again into the bean.
            String data = JSON.parseObject(response).getJSONObject("data").toJSONString();
            // Fields of "data" that have no matching QuestionBean property are dropped by the
            // binding.
            QuestionBean questionBean = JSON.parseObject(data, QuestionBean.class);
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(questionBean);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(baseEntity.getInfo());
        }

    }
}
