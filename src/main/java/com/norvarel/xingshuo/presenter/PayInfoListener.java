/*
 * Delivers the recharge options loaded by MyMoneyPresenter.loadPayInfo to the wallet view as a raw
 * List, or shows the error message as a toast.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.List;

class PayInfoListener implements OnDataStateListener {

    final MyMoneyPresenter presenter;

    PayInfoListener(MyMoneyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object data) {
        presenter.view.setData((List) data);
    }

    @Override
    public void error(String msg) {
        AppLog.showToast(presenter.activity, msg);
    }
}
