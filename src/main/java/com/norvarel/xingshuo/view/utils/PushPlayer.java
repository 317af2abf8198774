/*
 * Plays live streams through one TXLivePlayer and forwards its events to the PlayerCallback
 * through VideoPlayer.dispatchPlayEvent, so live and recorded playback report events the same way.
 * Each start method first stops the current stream, so one object can switch between urls.
 */
package com.norvarel.xingshuo.view.utils;

import android.app.Activity;
import android.os.Bundle;

import com.norvarel.xingshuo.ui.listener.PlayerCallback;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Live-stream player (Tencent LiteAV TXLivePlayer): the anchor's stream for viewers, and the
 * co-hosts' streams in a live room. Events go to the PlayerCallback as VideoPlayer reports them.
 */
public class PushPlayer implements ITXLivePlayListener {
    private final TXLivePlayer player;
    private PlayerCallback callback;

    public PushPlayer(Activity activity) {
        player = new TXLivePlayer(activity);
        // The player is made in the constructor, so a view and url can be set right away without
        // an init step.
        player.setPlayListener(this);
    }

    public void setPlayerView(TXCloudVideoView view) {
        player.setPlayerView(view);
    }

    public void setRenderView(TXCloudVideoView view) {
        setPlayerView(view);
    }

    public void setListener(PlayerCallback callback) {
        this.callback = callback;
    }

    public void setCallback(PlayerCallback callback) {
        setListener(callback);
    }

    /**
     * Plays a live stream: an http(s) url is played as FLV, anything else as RTMP.
     */
    public void startPlay(String url) {
        // Stops any current stream first so the same player can switch to a new url.
        player.stopPlay(true);
        boolean http = url != null && (url.startsWith("http://") || url.startsWith("https://"));
        player.startPlay(url, http ? TXLivePlayer.PLAY_TYPE_LIVE_FLV : TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
    }

    public void play(String url) {
        startPlay(url);
    }

    /**
     * Plays a co-host (link-mic) stream over low-latency RTMP.
     */
    public void playMicStream(String url) {
        player.stopPlay(true);
        player.startPlay(url, TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.resume();
    }

    public void stop() {
        player.stopPlay(true);
        if (callback != null) {
            callback.onPlayerStop();
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        // A null callback makes dispatchPlayEvent return without reporting anything.
        VideoPlayer.dispatchPlayEvent(callback, event, param);
    }

    /**
     * Network statistics of the live stream are ignored.
     */
    @Override
    public void onNetStatus(Bundle status) {
    }
}
