/*
 * Receives the coupon list from BuyClassPresenter.requestLottery, records in the presenter's
 * lotteryEmpty whether the list was empty, and passes the list to the presenter's view. Errors
 * only show a toast.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.List;

class BuyClassLotteryCallback implements OnDataStateListener {
    final BuyClassPresenter presenter;

    BuyClassLotteryCallback(BuyClassPresenter p) {
        this.presenter = p;
    }

    @Override
    public void getData(Object result) {
        // The result must be a List, or ClassCastException is thrown. A null result throws
        // NullPointerException at size(), before the flag or the view is touched.
        List list = (List) result;
        // An empty list sets lotteryEmpty. The next coupon tap then opens the coupon web page
        // instead of the picker.
        if (list.size() <= 0) {
            presenter.lotteryEmpty = true;
        } else {
            presenter.lotteryEmpty = false;
        }
        presenter.view.showLotteries(list);
    }

    @Override
    public void error(String msg) {
        AppLog.showToast(presenter.activity, msg);
    }
}
