/*
 * Handles the reply to a payment-info request made from ShopWebView. Both outcomes clear the
 * activity's loaded flag. An error is shown as a toast, and success passes the Alipayinfo to
 * payHelper to start Alipay payment.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.bean.Alipayinfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class AlipayInfoListener implements OnDataStateListener {
    final ShopWebView activity;

    AlipayInfoListener(ShopWebView webview) {
        this.activity = webview;
    }

    @Override
    public void error(String s) {
        activity.loaded = false;
        AppLog.showToast(activity, s);
    }

    @Override
    public void getData(Object obj) {
        activity.loaded = false;
        // The cast is unchecked, so the caller must deliver an Alipayinfo.
        activity.payHelper.startAlipayPay((Alipayinfo) obj);
    }
}
