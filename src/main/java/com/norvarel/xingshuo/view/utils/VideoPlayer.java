/*
 * Plays recorded videos through one TXVodPlayer and forwards its events to the PlayerCallback. Its
 * static dispatchPlayEvent maps LiteAV play events to callback methods and is shared with
 * PushPlayer, so live and recorded playback raise the same callbacks. A view and callback are set
 * first, then startPlay and the control methods. release detaches the view and callback, so later
 * events are dropped.
 */
package com.norvarel.xingshuo.view.utils;

import android.app.Activity;
import android.os.Bundle;

import com.norvarel.xingshuo.ui.listener.PlayerCallback;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Recorded-video player (Tencent LiteAV TXVodPlayer) drawn in a TXCloudVideoView. Player events
 * go to the PlayerCallback, each under every name PlayerCallback has for it.
 */
public class VideoPlayer implements ITXVodPlayListener {
    private final TXVodPlayer player;
    private PlayerCallback callback;

    public VideoPlayer(Activity activity) {
        player = new TXVodPlayer(activity);
        player.setVodListener(this);
    }

    public void setPlayerView(TXCloudVideoView view) {
        player.setPlayerView(view);
    }

    public void setRenderView(TXCloudVideoView view) {
        setPlayerView(view);
    }

    public void setVideoView(TXCloudVideoView view) {
        setPlayerView(view);
    }

    public void setPlayerCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public void setCallback(PlayerCallback callback) {
        setPlayerCallback(callback);
    }

    /**
     * Plays the video at the url from its start, replacing what was playing.
     */
    public void startPlay(String url) {
        // Stopping first lets the same player switch videos without a separate stop call.
        player.stopPlay(true);
        player.startPlay(url);
    }

    public void play(String url) {
        startPlay(url);
    }

    public void setSource(String url) {
        startPlay(url);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.resume();
    }

    /**
     * Seeks to the position in seconds.
     */
    public void seekTo(int seconds) {
        player.seek(seconds);
        // onSeekComplete is reported as soon as the seek is asked for, not from a player event.
        if (callback != null) {
            callback.onSeekComplete();
        }
    }

    public void stop() {
        player.stopPlay(true);
        if (callback != null) {
            // Reported even when nothing was playing.
            callback.onPlayerStop();
        }
    }

    /**
     * Stops and goes back to the start, keeping the view and the callback.
     */
    public void reset() {
        player.stopPlay(true);
    }

    public void release() {
        player.stopPlay(true);
        // The view is detached and the callback cleared, so events that still arrive go nowhere.
        player.setPlayerView(null);
        callback = null;
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
        // The TXVodPlayer argument is not passed on; only the event code and bundle are.
        dispatchPlayEvent(callback, event, param);
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle status) {
    }

    /**
     * Reports one LiteAV play event to the callback (also used by PushPlayer). Progress values
     * are in seconds.
     */
    static void dispatchPlayEvent(PlayerCallback callback, int event, Bundle param) {
        // A null callback ends here, so neither player needs its own check.
        if (callback == null) {
            return;
        }
        switch (event) {
            case TXLiveConstants.PLAY_EVT_CONNECT_SUCC:
                callback.onPlayerConnect();
                break;
            case TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN:
                callback.onPlayerStreamBegin();
                break;
            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                callback.onFirstFrame();
                callback.onPlayerFirstFrame();
                break;
            // Play start is raised under four names; a listener should handle only one of them, or
            // it will act four times.
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                callback.onPlayBegin();
                callback.onPlayStart();
                callback.onPlaying();
                callback.onPlayerBegin();
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                callback.onPlayLoading();
                callback.onLoading();
                callback.onPlayerLoading();
                break;
            case TXLiveConstants.PLAY_EVT_VOD_LOADING_END:
                callback.onBufferingEnd();
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS: {
                // A missing bundle reports every value as 0.
                int progress = param == null ? 0 : param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                int duration = param == null ? 0 : param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
                int playable = param == null ? 0 : param.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION);
                // The two calls take the same values in different orders: progress 30, duration
                // 120 and playable 45 give onProgress(30, 45, 120) and onPlayProgress(30, 120,
                // 45).
                callback.onProgress(progress, playable, duration);
                callback.onPlayProgress(progress, duration, playable);
                break;
            }
            case TXLiveConstants.PLAY_EVT_PLAY_END:
                callback.onPlayComplete();
                callback.onPlaybackCompleted();
                callback.onPlaybackNext();
                callback.onPlayerEnd();
                break;
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                callback.onNetDisconnect();
                callback.onNetworkDisconnected();
                callback.onPlayerDisconnect();
                break;
            case TXLiveConstants.PLAY_WARNING_RECONNECT:
                callback.onNetReconnect();
                callback.onPlayerReconnect();
                break;
            case TXLiveConstants.PLAY_WARNING_VIDEO_PLAY_LAG:
                callback.onNetworkPoor();
                break;
            default:
                // Negative codes are errors; those with a case above, such as the disconnect, get
                // their own callbacks instead of onPlayError.
                if (event < 0) {
                    callback.onPlayError();
                }
                break;
        }
    }
}
