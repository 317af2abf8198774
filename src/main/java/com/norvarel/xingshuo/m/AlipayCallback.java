/*
 * Parses a payment-order reply. The whole body is logged under "alipay", code and info are read
 * through Commonality, and on success "data" is bound into an Alipayinfo and handed to getData.
 * Failing codes and transport errors both arrive through error, carrying the server's info text or
 * a fixed network message. A null listener silences every outcome.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Alipayinfo;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Counterpart of the "wxpay" callback: on success "data" is bound to an Alipayinfo for the
 * listener.
 */
final class AlipayCallback extends StringCallback {
    final OnDataStateListener onDataStateListener;

    AlipayCallback(OnDataStateListener onDataStateListener) {
        this.onDataStateListener = onDataStateListener;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }
    }

    @Override
    public void onResponse(String response, int i) {
        // The raw body is logged before any parsing, so a reply that fails to parse is still on
        // record.
        AppLog.logError("alipay", response);
        Commonality commonality = JSONObject.parseObject(response, Commonality.class);
        // Success requires code "1" exactly; any other code, or a missing one, forwards the
        // server's info text to error().
        if ("1".equals(commonality.getCode())) {
            // getObject binds "data" straight to the bean without an intermediate string. If the
            // key is absent, the listener receives null rather than an error.
            Alipayinfo alipayinfo = JSON.parseObject(response).getObject("data", Alipayinfo.class);
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(alipayinfo);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(commonality.getInfo());
        }
    }
}
