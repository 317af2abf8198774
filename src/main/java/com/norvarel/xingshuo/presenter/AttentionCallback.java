/*
 * Handles the reply to the follow request sent from VideoPlayerPresenter. Both outcomes clear
 * attentionPending so the button works again, and success also shows a toast.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class AttentionCallback implements OnDataStateListener {
    final VideoPlayerPresenter presenter;

    AttentionCallback(VideoPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object data) {
        this.presenter.attentionPending = false;
        AppLog.showToast(this.presenter.activity, "关注成功！");
        // data must be a Boolean. A true value calls setMuted(true) on the player view, and false
        // leaves the view unchanged.
        boolean followed = (Boolean) data;
        if (followed) {
            this.presenter.playerView.setMuted(true);
        }

    }

    @Override
    public void error(String message) {
        this.presenter.attentionPending = false;
        AppLog.showToast(this.presenter.activity, message);
    }
}
