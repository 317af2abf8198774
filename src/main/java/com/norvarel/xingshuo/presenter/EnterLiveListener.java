/*
 * Handles the answer to the room-info request that loadRoomInfo sends, and keeps the returned info
 * on the presenter. The first success starts the main stream, shows the player info and opens the
 * chat socket. Every success also reloads the viewer list. A failure before any success shows a
 * dialog that cannot be cancelled, and dismissing it finishes the activity. A later failure opens
 * CloseUserActivity with the last room info and then finishes.
 */
package com.norvarel.xingshuo.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norvarel.xingshuo.m.bean.LivePlayerInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.activity.CloseUserActivity;
import com.norvarel.xingshuo.dialog.CloseConfirmDialog;

class EnterLiveListener implements OnDataStateListener {
    final LiveRoomPresenter presenter;

    EnterLiveListener(LiveRoomPresenter liveRoomPresenter) {
        this.presenter = liveRoomPresenter;
    }

    @Override
    public void getData(Object t) {
        presenter.liveInfo = (LivePlayerInfo) t;
        // The stream starts only when the pull RTMP address is non-empty; the player info and chat
        // still get set up without it.
        if (presenter.firstLoad && !TextUtils.isEmpty(presenter.liveInfo.getPull().getRtmp())) {
            presenter.streamPlayer.startPlay(presenter.liveInfo.getPull().getRtmp());
        }
        if (presenter.firstLoad) {
            presenter.livePlayerView.showPlayerInfo(presenter.liveInfo);
            // The presenter is passed as the ChatView, so socket events come back to
            // LiveRoomPresenter.
            presenter.initChatClient(presenter);
        }
        // Cleared after the first-load block, so later responses only refresh the viewer list and
        // later errors take the CloseUserActivity path.
        presenter.firstLoad = false;
        presenter.loadRoomPeople();
    }

    @Override
    public void error(String error) {
        if (!presenter.firstLoad) {
            Intent intent = new Intent(presenter.activity, CloseUserActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", presenter.liveInfo);
            intent.putExtras(bundle);
            presenter.activity.startActivity(intent);
            presenter.activity.finish();
        }
        if (presenter.firstLoad) {
            CloseConfirmDialog confirmDialog = new CloseConfirmDialog(presenter.activity);
            confirmDialog.setOnDismissListener(new FinishOnDismissListener(this));
            confirmDialog.setCancelable(false);
            confirmDialog.show();
        }
    }
}
