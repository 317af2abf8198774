/*
 * Binds the data object of an OkHttp reply to one RedDetailInfo and reports it to the listener
 * supplied at construction. A code field of "1" counts as success and goes to getData. Other codes
 * send the info text to error, and a transport failure sends a fixed message to error.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.RedDetailInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

final class RedDetailCallback extends StringCallback {
    /**
     * This field may be null, and all uses are guarded, so a null listener means the parsed reply
     * is discarded.
     */
    private final OnDataStateListener onDataStateListener;

    RedDetailCallback(OnDataStateListener onDataStateListener) {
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
        AppLog.logError("##redDetail", s);
        Commonality common = JSON.parseObject(s, Commonality.class);
        // With the literal on the left, a null code falls into the error branch rather than
        // throwing.
        if ("1".equals(common.getCode())) {
            JSONObject obj = JSON.parseObject(s);
            // The data field is a single object here; it is re-serialised and bound to
            // RedDetailInfo.
            String dataSt = obj.getJSONObject("data").toJSONString();
            RedDetailInfo info = JSON.parseObject(dataSt, RedDetailInfo.class);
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
