/*
 * Handles the payment order response, and both outcomes clear the activity's paying flag. On
 * success it casts the data to Alipayinfo and hands it to the pay helper. On failure it shows the
 * error text as a toast.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.bean.Alipayinfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class PayAlipayListener implements OnDataStateListener {
    final PayActivity activity;

    PayAlipayListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public void getData(Object data) {
        activity.paying = false;
        // The cast assumes the success payload is always an Alipayinfo.
        Alipayinfo ali = (Alipayinfo) data;
        activity.payHelper.startAlipayPay(ali);
    }

    @Override
    public void error(String error) {
        activity.paying = false;
        AppLog.showToast(activity, error);
    }
}
