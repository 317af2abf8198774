/*
 * Delivers the fans list loaded by FollowListPresenter.loadFansList to the view's showFans; on
 * failure it shows the message and then calls the view's checkStartActivity.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.List;

class FansListListener implements OnDataStateListener {
    final FollowListPresenter presenter;

    FansListListener(FollowListPresenter followListPresenter) {
        this.presenter = followListPresenter;
    }
    @Override
    public void getData(Object o) {
        List infos = (List) o;
        presenter.view.showFans(infos);
    }

    @Override
    public void error(String message) {
        AppLog.showToast(presenter.activity, message);
        presenter.view.checkStartActivity();
    }
}
