/*
 * Passes the viewer list from loadRoomPeople's request to the view's rank list; a request error
 * leaves the view untouched.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.List;

class RoomPeopleListener implements OnDataStateListener {

    final LiveRoomPresenter presenter;

    RoomPeopleListener(LiveRoomPresenter liveRoomPresenter) {
        this.presenter = liveRoomPresenter;
    }

    @Override
    public void getData(Object t) {
        presenter.livePlayerView.showRankList((List) t);
    }

    @Override
    public void error(String msg) {
    }
}
