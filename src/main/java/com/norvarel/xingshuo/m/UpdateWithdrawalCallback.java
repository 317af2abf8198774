/*
 * Reports the "aid" string from a successful withdrawal update. The envelope is checked with
 * fastjson, but the value is read with org.json, whose constructor throws the checked
 * JSONException that is caught here. Other codes send the info text to error(). Transport failures
 * give one fixed message.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;

/**
 * On success reports the "aid" string from the "data" object, parsed with org.json rather than
 * fastjson.
 */
final class UpdateWithdrawalCallback extends StringCallback {
    /**
     * Receives the "aid" string or an error message; may be null.
     */
    final OnDataStateListener onDataStateListener;

    UpdateWithdrawalCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if (this.onDataStateListener != null) {
            // The exception is discarded in favour of the fixed text.
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String response, int i) {
        // Logs the raw body under "updatawithdrawal" before parsing.
        AppLog.logError("updatawithdrawal", response);
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            try {
                // new org.json.JSONObject throws JSONException for text that is not a JSON object;
                // the catch below handles that case.
                org.json.JSONObject data = new org.json.JSONObject(response).optJSONObject("data");
                if (this.onDataStateListener != null) {
                    // optString gives an empty string when "aid" is absent, so the listener may
                    // receive "".
                    this.onDataStateListener.getData(data.optString("aid"));
                }
            } catch (JSONException e) {
                // On this path the trace is printed and neither getData nor error is called, so
                // the listener receives nothing.
                e.printStackTrace();
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
