/*
 * Drives camera capture and RTMP pushing for one preview view through a TXLivePusher that init
 * creates. The TXLivePushConfig created alongside it is shared: each setup method changes one
 * field and hands the whole config back to the pusher. Calls go init, then the setup methods and
 * startPreview, then startPush with the url, then stopPush or release. Push events arrive through
 * onPushEvent and onNetStatus and are forwarded to the PlayerCallback, with most events raised
 * under several callback names.
 */
package com.norvarel.xingshuo.view.utils;

import android.app.Activity;
import android.os.Bundle;

import com.norvarel.xingshuo.ui.listener.PlayerCallback;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Camera pusher of the anchor or a co-host (Tencent LiteAV TXLivePusher): the camera preview is
 * drawn in the given view and pushed to an RTMP url. Push events and applied settings go to the
 * PlayerCallback, each under every name PlayerCallback has for it.
 */
public class PlayerController implements ITXLivePushListener {
    private final Activity activity;
    private final TXCloudVideoView previewView;
    /**
     * Null until init runs; every other method uses it unguarded.
     */
    private TXLivePusher pusher;
    /**
     * The one config object for the pusher's lifetime, so settings made by earlier setup calls are
     * kept by later ones.
     */
    private TXLivePushConfig config;
    /**
     * May be null; every callback use is guarded, and release clears it.
     */
    private PlayerCallback callback;

    public PlayerController(Activity activity, TXCloudVideoView previewView) {
        this.activity = activity;
        this.previewView = previewView;
    }

    /**
     * Creates the pusher with its default settings; call before any other method.
     */
    public void init() {
        pusher = new TXLivePusher(activity);
        config = new TXLivePushConfig();
        // The listener is set after the config so events from the configured pusher reach
        // onPushEvent.
        pusher.setConfig(config);
        pusher.setPushListener(this);
    }

    public void setListener(PlayerCallback callback) {
        this.callback = callback;
    }

    public void setCallback(PlayerCallback callback) {
        // Same as setListener; both names assign the one callback field.
        setListener(callback);
    }

    /**
     * Beauty style and the levels (0..9) of smoothing, whitening and ruddiness.
     */
    public void setBeautyFilter(int style, int beauty, int whiteness, int ruddiness) {
        pusher.setBeautyFilter(style, beauty, whiteness, ruddiness);
        if (callback != null) {
            callback.onBeautyChanged();
        }
    }

    public void setVideoParams(int style, int beauty, int whiteness, int ruddiness) {
        // Same as setBeautyFilter, including its onBeautyChanged call.
        setBeautyFilter(style, beauty, whiteness, ruddiness);
    }

    /**
     * Echo cancellation on, for link-mic sound.
     */
    public void setupAudio() {
        // The changed config is handed to the pusher again so the new setting takes effect.
        config.enableAEC(true);
        pusher.setConfig(config);
    }

    /**
     * 540x960 portrait video.
     */
    public void setupVideo() {
        config.setVideoResolution(TXLiveConstants.VIDEO_RESOLUTION_TYPE_540_960);
        pusher.setConfig(config);
    }

    public void startPreview() {
        pusher.startCameraPreview(previewView);
    }

    /**
     * Starts the camera preview; pushing starts once startPush(url) is given the url.
     */
    public void startPush() {
        // Only the preview starts here; nothing is pushed until the one-argument startPush is
        // called.
        startPreview();
    }

    public void startPush(String url) {
        pusher.startPusher(url);
    }

    public void startPusher(String url) {
        startPush(url);
    }

    public void stopPush() {
        pusher.stopPusher();
        // Stops pushing first and then the camera preview; onLiveStopped fires even if no push had
        // started.
        pusher.stopCameraPreview(true);
        if (callback != null) {
            callback.onLiveStopped();
        }
    }

    public void release() {
        stopPush();
        // stopPush runs first, while the callback is still set, so onLiveStopped still reaches it;
        // after that, detaching the listener and clearing the callback stop any further events.
        pusher.setPushListener(null);
        callback = null;
    }

    public void pause() {
        pusher.pausePusher();
    }

    public void resume() {
        pusher.resumePusher();
    }

    /**
     * Turns the microphone on or off in the pushed stream.
     */
    public void setLocalAudioEnabled(boolean enabled) {
        // Mute is the opposite of enabled: setLocalAudioEnabled(false) mutes the stream and
        // reports onMicOff.
        pusher.setMute(!enabled);
        if (callback != null) {
            if (enabled) {
                callback.onMicOn();
            } else {
                callback.onMicOff();
            }
        }
    }

    /**
     * Mirrors the pushed picture.
     */
    public void setFlipCamera(boolean flip) {
        pusher.setMirror(flip);
    }

    /**
     * Pauses the background music mixed into the stream.
     */
    public void pauseLocalPlayback() {
        pusher.pauseBGM();
    }

    public void resumeLocalPlayback() {
        pusher.resumeBGM();
    }

    @Override
    public void onPushEvent(int event, Bundle param) {
        // Without a callback the event is dropped, not queued.
        if (callback == null) {
            return;
        }
        switch (event) {
            // A successful connection is reported as both onPushConnect and onConnected, so a
            // listener should handle only one of them.
            case TXLiveConstants.PUSH_EVT_CONNECT_SUCC:
                callback.onPushConnect();
                callback.onConnected();
                break;
            case TXLiveConstants.PUSH_EVT_PUSH_BEGIN:
                callback.onPushBegin();
                callback.onPushStart();
                callback.onLiveStarted();
                break;
            case TXLiveConstants.PUSH_EVT_OPEN_CAMERA_SUCC:
                callback.onPushCameraOpened();
                break;
            case TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL:
                callback.onPushCameraError();
                break;
            case TXLiveConstants.PUSH_ERR_OPEN_MIC_FAIL:
                callback.onPushMicError();
                break;
            case TXLiveConstants.PUSH_ERR_NET_DISCONNECT:
                callback.onPushDisconnect();
                callback.onDisconnected();
                break;
            case TXLiveConstants.PUSH_WARNING_NET_BUSY:
                callback.onPushNetBusy();
                callback.onNetworkUnstable();
                break;
            case TXLiveConstants.PUSH_WARNING_RECONNECT:
                callback.onPushReconnect();
                callback.onNetworkReconnecting();
                break;
            case TXLiveConstants.PUSH_WARNING_SERVER_CONN_FAIL:
                callback.onServerFailed();
                break;
            case TXLiveConstants.PUSH_WARNING_SERVER_DISCONNECT:
                callback.onServerClosed();
                break;
            default:
                // Any other event code strictly between 1100 and 1200 counts as a generic warning;
                // events that have their own case above never reach this branch, whatever their
                // code.
                if (event > 1100 && event < 1200) {
                    callback.onPushWarning();
                }
                break;
        }
    }

    /**
     * Push statistics: video bitrate (kbps), frames per second and upload speed (kbps).
     */
    @Override
    public void onNetStatus(Bundle status) {
        if (callback != null && status != null) {
            // Keys missing from the bundle read as 0.
            callback.onPushQualityChanged(status.getInt(TXLiveConstants.NET_STATUS_VIDEO_BITRATE),
                    status.getInt(TXLiveConstants.NET_STATUS_VIDEO_FPS),
                    status.getInt(TXLiveConstants.NET_STATUS_NET_SPEED));
        }
    }
}
