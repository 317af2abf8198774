/*
 * Callback for the payment info request made from the shop web screen. The result object must be a
 * WxInfo, and on failure the error text is shown as a toast.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.bean.WxInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class ShopWebWxInfoListener implements OnDataStateListener {
    final ShopWebView view;

    ShopWebWxInfoListener(ShopWebView view) {
        this.view = view;
    }

    /**
     * loaded is cleared on both outcomes. Success hands the order info to payWithWeChat.
     */
    @Override
    public void getData(Object o) {
        view.loaded = false;
        WxInfo info = (WxInfo) o;
        view.payHelper.payWithWeChat(info);
    }

    @Override
    public void error(String error) {
        AppLog.showToast(view, error);
        view.loaded = false;
    }
}
