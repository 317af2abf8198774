/*
 * Handles the reply to a follow request from LiveRoomPresenter. Both outcomes clear busy, so
 * another request can be made.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class FollowListener implements OnDataStateListener {
    final LiveRoomPresenter owner;

    FollowListener(LiveRoomPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void getData(Object data) {
        this.owner.busy = false;
        // Success records is_follow as "1" on the cached liveInfo and calls setMicEnabled(true) on
        // the player view before the toast.
        this.owner.liveInfo.setIs_follow("1");
        this.owner.livePlayerView.setMicEnabled(true);
        AppLog.showToast(this.owner.activity, "关注成功！");
    }

    @Override
    public void error(String message) {
        this.owner.busy = false;
        AppLog.showToast(this.owner.activity, message);
    }
}
