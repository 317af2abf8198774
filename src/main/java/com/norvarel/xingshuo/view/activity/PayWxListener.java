/*
 * Handles the order response for WeChat payment, clearing paying on both outcomes. On success it
 * casts the data to WxInfo and passes it to payWithWeChat. On failure it shows the error text as a
 * toast.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.bean.WxInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class PayWxListener implements OnDataStateListener {
    final PayActivity activity;

    PayWxListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public void getData(Object data) {
        // paying is reset before the helper runs, so it does not wait for the payment itself to
        // finish.
        activity.paying = false;
        WxInfo mwx = (WxInfo) data;
        activity.payHelper.payWithWeChat(mwx);
    }

    @Override
    public void error(String error) {
        AppLog.showToast(activity, error);
        activity.paying = false;
    }
}
