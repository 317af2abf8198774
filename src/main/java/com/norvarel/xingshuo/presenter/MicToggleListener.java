/*
 * Turns the mic request dialog's toggle into socket calls: true sends a connect-video request and
 * false sends a disconnect.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.ui.listener.LoadingView;

class MicToggleListener implements LoadingView {

    final LiveRoomPresenter presenter;

    MicToggleListener(LiveRoomPresenter liveRoomPresenter) {
        this.presenter = liveRoomPresenter;
    }

    @Override
    public void setLoading(boolean isAccept) {
        if(isAccept){
            presenter.chatClient.sendConnectVideoRequest();
        }else{
            presenter.chatClient.sendDisconnectVideo();
        }
    }
}
