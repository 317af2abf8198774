/*
 * Handles the reply to the attention request sent from LivePlayerPresenter's onClick. Either
 * outcome clears the presenter's attentionPending flag so the button can send another request,
 * then shows a toast.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class AttentionListener implements OnDataStateListener {
    final LivePlayerPresenter presenter;

    AttentionListener(LivePlayerPresenter livePlayerPresenter) {
        this.presenter = livePlayerPresenter;
    }
    @Override
    public void getData(Object o) {
        presenter.attentionPending = false;
        AppLog.showToast(presenter.activity, "关注成功！");
        // The payload is unboxed as a Boolean, so a null payload throws NullPointerException here.
        if((boolean)o){
            presenter.playerView.setMuted(true);
        }
    }

    @Override
    public void error(String message) {
        presenter.attentionPending = false;
        AppLog.showToast(presenter.activity, message);
    }
}
