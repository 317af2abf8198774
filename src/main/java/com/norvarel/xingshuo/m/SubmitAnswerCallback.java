/*
 * Reports the outcome of an answer submission as the "is_ok" value taken from the "data" object.
 * The envelope is bound to Commonality, and only code "1" selects the success path. Any other code
 * sends the info text to error(). Network failures give one fixed message.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * On success passes only the "is_ok" field of the "data" object, as a String.
 */
final class SubmitAnswerCallback extends StringCallback {
    /**
     * Gets the "is_ok" string or an error message; may be null.
     */
    final OnDataStateListener onDataStateListener;

    SubmitAnswerCallback(OnDataStateListener listener) {
        this.onDataStateListener = listener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (this.onDataStateListener != null) {
            // The exception is discarded in favour of the fixed text.
            this.onDataStateListener.error("网络异常!");
        }

    }

    @Override
    public void onResponse(String response, int id) {
        // Logs the raw body under "##submittheanswer" before parsing.
        AppLog.logError("##submittheanswer", response);
        Commonality baseEntity = JSON.parseObject(response, Commonality.class);
        // Only the code "1" means success; otherwise the server's info text goes to error.
        if ("1".equals(baseEntity.getCode())) {
            // The listener receives the text value and must interpret it itself; no boolean
            // conversion is done here.
            String data = JSON.parseObject(response).getJSONObject("data").getString("is_ok");
            // getString returns null when "is_ok" is absent, and getData is then called with null.
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(data);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(baseEntity.getInfo());
        }

    }
}
