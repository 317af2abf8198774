/*
 * Handles a user-info request for BuyClassPresenter. The loading dialog is closed either way, only
 * a success shows the UserInfo, and an error's message is never displayed.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

class UserDataCallback implements OnDataStateListener {
    final BuyClassPresenter presenter;

    UserDataCallback(BuyClassPresenter lotteryPresenter2) {
        this.presenter = lotteryPresenter2;
    }

    @Override
    public void getData(Object result) {
        presenter.loadingDialog.dismiss();
        presenter.view.showUserInfo((UserInfo) result);
    }

    @Override
    public void error(String msg) {
        presenter.loadingDialog.dismiss();
    }
}
