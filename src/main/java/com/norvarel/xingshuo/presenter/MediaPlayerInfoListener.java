/*
 * Handles the media info reply for LivePlayerPresenter.loadEnterprise. It stores the info, marks
 * data as loaded and starts the first playback item on the first reply only, then updates the
 * view; a failure shows the message and finishes the activity.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.bean.MediaPlayerInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class MediaPlayerInfoListener implements OnDataStateListener {

    final LivePlayerPresenter presenter;

    MediaPlayerInfoListener(LivePlayerPresenter livePlayerPresenter) {
        this.presenter = livePlayerPresenter;
    }
    @Override
    public void getData(Object o) {
        presenter.loadingDialog.dismiss();
        presenter.mediaInfo = (MediaPlayerInfo) o;
        presenter.dataLoaded = true;
        if (presenter.mediaInfo.getPlayback().size() > 0) {
            // firstLoad keeps later replies from restarting playback: item 0 becomes the source
            // and playbackIndex goes from 0 to 1, so onPlaybackNext continues with item 1.
            if (presenter.firstLoad) {
                presenter.firstLoad = false;
                presenter.player.setSource(presenter.mediaInfo.getPlayback().get(0).getPlayurl());
                presenter.playbackIndex++;
                if (presenter.playerView != null) {
                    presenter.playerView.setLooping(true);
                    presenter.playerView.showMediaList(presenter.mediaInfo.getPlayback());
                }
            }
        }
        // is_follow "1" maps to setMuted(true); any other value, including null, maps to
        // setMuted(false).
        if ("1".equals(presenter.mediaInfo.getIs_follow())) {
            presenter.playerView.setMuted(true);
        } else {
            presenter.playerView.setMuted(false);
        }
        presenter.playerView.showMediaInfo(presenter.mediaInfo);
    }

    @Override
    public void error(String message) {
        presenter.loadingDialog.dismiss();
        AppLog.showToast(presenter.activity, message);
        // The screen cannot work without the media info, so the activity is closed after the
        // message.
        presenter.activity.finish();
    }
}
