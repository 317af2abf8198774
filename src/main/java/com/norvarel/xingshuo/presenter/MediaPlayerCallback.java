/*
 * Handles the player info response for ClassVideoDetailPresenter. It stores the info and sets
 * canPlay even when no video id comes back. If a video id is present, playback starts when the
 * class is bought or has free time. A failed request shows the message and closes the page.
 */
package com.norvarel.xingshuo.presenter;

import android.text.TextUtils;
import android.view.View;

import com.norvarel.xingshuo.m.bean.MediaPlayerInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class MediaPlayerCallback implements OnDataStateListener {
    final ClassVideoDetailPresenter presenter;

    MediaPlayerCallback(ClassVideoDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object data) {
        presenter.loadingDialog.dismiss();
        AppLog.logError("aaaaa", "daadat");
        presenter.playerInfo = (MediaPlayerInfo) data;
        presenter.canPlay = true;
        if (!TextUtils.isEmpty(presenter.playerInfo.getVideo_id())) {
            // free_time is parsed only when is_buy is not "1", and it must then be numeric or
            // parseInt throws. For example, is_buy "0" with free_time "30" starts playback.
            if ("1".equals(presenter.classInfo.getIs_buy()) || Integer.parseInt(((MediaPlayerInfo) data).getFree_time()) > 0)
                if (presenter.playerView != null && presenter.playerInfo != null) {
                    presenter.playerView.setDuration(View.GONE);
                    presenter.player.play(presenter.playerInfo.getVideo_id());
                    // After playback starts, message 0 is sent to the handler 5000 ms later.
                    presenter.handler.sendEmptyMessageDelayed(0, 5000L);
                }
            // Runs whenever a video id exists, even when playback was not started, so looping
            // follows whether the player is currently playing.
            if (presenter.playerView != null) {
                presenter.playerView.setAutoPlay(true);
                presenter.playerView.setLooping(presenter.player.isPlaying());
            }
        }
    }

    @Override
    public void error(String msg) {
        presenter.loadingDialog.dismiss();
        AppLog.showToast(presenter.activity, msg);
        presenter.activity.finish();
    }

}
