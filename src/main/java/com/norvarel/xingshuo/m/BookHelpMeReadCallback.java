/*
 * Reads the reply listing HelpMeReaad entries: status "1" in the parsed Commonality leads to the
 * "data" array being bound to a list for getData, while other codes and network failures report
 * through error.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.HelpMeReaad;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

final class BookHelpMeReadCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    BookHelpMeReadCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null) onDataStateListener.error("网络异常!");
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("##bookhelpmeread", response);
        // The static parse calls are reached through JSONObject here, which inherits them from
        // JSON, so they behave the same as the JSON.parseObject calls in the sibling callbacks.
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            JSONObject jsonObject = JSONObject.parseObject(response);
            String data = jsonObject.getJSONArray("data").toJSONString();
            List<HelpMeReaad> list = JSONObject.parseArray(data, HelpMeReaad.class);
            if (onDataStateListener != null) onDataStateListener.getData(list);
        } else {
            // Codes other than "1" pass the server's info unchanged, so the listener shows
            // whatever text the server sent.
            if (onDataStateListener != null) onDataStateListener.error(commonality.getInfo());
        }
    }
}
