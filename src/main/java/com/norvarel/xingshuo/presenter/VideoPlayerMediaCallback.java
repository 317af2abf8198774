/*
 * Handles the media-info load of VideoPlayerPresenter by writing straight into its fields. Success
 * stores the info and, for type "3", picks a source: the first playback segment when the list is
 * non-empty, otherwise video_id. firstLoad lets that start happen only once, while the mute state
 * and the info display refresh on every load. Failure closes the activity.
 */
package com.norvarel.xingshuo.presenter;

import android.text.TextUtils;

import com.norvarel.xingshuo.m.bean.MediaPlayerInfo;
import com.norvarel.xingshuo.m.bean.Mediainfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

/**
 * Media info load result. Playback starts only for video_type "3", and only on the first load.
 */
class VideoPlayerMediaCallback implements OnDataStateListener {
    final VideoPlayerPresenter presenter;

    VideoPlayerMediaCallback(VideoPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object data) {
        // Dismissed first, so the dialog closes whatever the video type.
        this.presenter.loadingDialog.dismiss();
        this.presenter.mediaInfo = (MediaPlayerInfo) data;
        this.presenter.dataLoaded = true;
        // Any other video type only stores the info and sets dataLoaded; the player and the view
        // are left untouched.
        if ("3".equals(this.presenter.mediaInfo.getVideo_type())) {
            // With segments, plays segment 0 and sets playbackIndex so completion continues with
            // segment 1.
            if (this.presenter.mediaInfo.getPlayback().size() > 0) {
                if (this.presenter.firstLoad) {
                    this.presenter.firstLoad = false;
                    this.presenter.player.play(((Mediainfo) this.presenter.mediaInfo.getPlayback().get(0)).getPlayurl());
                    this.presenter.playbackIndex++;
                    if (this.presenter.playerView != null) {
                        this.presenter.playerView.setLooping(true);
                        this.presenter.playerView.showMediaList(this.presenter.mediaInfo.getPlayback());
                    }
                }
            } else if (!TextUtils.isEmpty(this.presenter.mediaInfo.getVideo_id()) && this.presenter.firstLoad) {
                this.presenter.firstLoad = false;
                // video_id is passed to play as the source, the same way segment 0's playurl is.
                this.presenter.player.play(this.presenter.mediaInfo.getVideo_id());
                if (this.presenter.playerView != null) {
                    this.presenter.playerView.setLooping(true);
                }
            }

            // is_follow "1" maps to setMuted(true), as AttentionCallback does after a follow.
            if ("1".equals(this.presenter.mediaInfo.getIs_follow())) {
                this.presenter.playerView.setMuted(true);
            } else {
                this.presenter.playerView.setMuted(false);
            }

            this.presenter.playerView.showMediaInfo(this.presenter.mediaInfo);
        }
    }

    @Override
    public void error(String message) {
        this.presenter.loadingDialog.dismiss();
        AppLog.showToast(this.presenter.activity, message);
        // Without media info the screen cannot work, so it closes.
        this.presenter.activity.finish();
    }
}
