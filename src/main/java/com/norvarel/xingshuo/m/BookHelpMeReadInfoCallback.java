/*
 * Reads one HelpMeReaad record from a reply: the Commonality status is checked, then on code "1"
 * the "data" object is cut from a second parse, serialised back to text and bound to a single
 * HelpMeReaad for getData. Other codes and network failures report through error.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.HelpMeReaad;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

final class BookHelpMeReadInfoCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    BookHelpMeReadInfoCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (onDataStateListener != null) onDataStateListener.error("网络异常!");
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.logError("##bookhelpmereadinfo", response);
        Commonality commonality = JSON.parseObject(response, Commonality.class);
        if ("1".equals(commonality.getCode())) {
            JSONObject jsonObject = JSONObject.parseObject(response);
            // Unlike the list callbacks, "data" is read as an object here, so
            // {"code":"1","data":{...}} yields one record rather than a list.
            String data = jsonObject.getJSONObject("data").toJSONString();
            HelpMeReaad helpMeReaad = JSONObject.parseObject(data, HelpMeReaad.class);
            {
                if (onDataStateListener != null) onDataStateListener.getData(helpMeReaad);
            }
        } else {
            if (onDataStateListener != null) onDataStateListener.error(commonality.getInfo());
        }
    }
}
