/*
 * Handles the lottery reply for LotteryPresenter. It closes the loading dialog if one was shown,
 * then either passes the list to the view or shows the error and calls checkStartActivity.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.List;

class LotteryCallback implements OnDataStateListener {
    final LotteryPresenter presenter;

    LotteryCallback(LotteryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object data) {
        if (this.presenter.showLoading) {
            this.presenter.loadingDialog.dismiss();
            // Setting showLoading to false here means later submitLottery calls show no loading
            // dialog.
            this.presenter.showLoading = false;
        }

        this.presenter.view.showLotteries((List) data);
    }

    @Override
    public void error(String message) {
        if (this.presenter.showLoading) {
            this.presenter.loadingDialog.dismiss();
            this.presenter.showLoading = false;
        }

        AppLog.showToast(this.presenter.activity, message);
        this.presenter.view.checkStartActivity();
    }
}
