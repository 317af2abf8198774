// Stand-in for Tencent LiteAV (not served): a camera pusher without camera or network. The preview
// reports the camera opened; pushing to an rtmp:// url reports connect and push begin to the listener
// on the main thread. Settings (beauty, mute, mirror, background music) are only kept.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;
    private TXLivePushConfig config = new TXLivePushConfig();
    private TXCloudVideoView preview;
    private String pushUrl;
    private boolean pushPaused;
    private boolean mute;
    private boolean mirror;
    private boolean bgmPaused;
    private int[] beauty = new int[4];

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    /**
     * The values are only kept and true is returned; LiteAV applies them to the camera picture.
     */
    public boolean setBeautyFilter(int style, int beautyLevel, int whitenessLevel, int ruddinessLevel) {
        beauty = new int[]{style, beautyLevel, whitenessLevel, ruddinessLevel};
        return true;
    }

    /**
     * Keeps the view and posts the camera-opened event only; the LiteAV pusher opens the camera
     * and draws its preview into the view.
     */
    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
        report(TXLiveConstants.PUSH_EVT_OPEN_CAMERA_SUCC);
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        if (clearLastFrame && preview != null) preview.invalidate();
        preview = null;
    }

    /** Returns 0, or -5 when the url is not rtmp://. */
    public int startPusher(String url) {
        if (url == null || !url.startsWith("rtmp://")) return -5;
        pushUrl = url;
        pushPaused = false;
        TXLiveBase.log("push " + url + " (resolution " + config.videoResolution + ", aec " + config.aec + ")");
        report(TXLiveConstants.PUSH_EVT_CONNECT_SUCC);
        report(TXLiveConstants.PUSH_EVT_PUSH_BEGIN);
        return 0;
    }

    public void stopPusher() {
        pushUrl = null;
        main.removeCallbacksAndMessages(null);
    }

    public void pausePusher() {
        if (pushUrl != null) pushPaused = true;
    }

    public void resumePusher() {
        pushPaused = false;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean setMirror(boolean mirror) {
        this.mirror = mirror;
        return true;
    }

    public boolean pauseBGM() {
        bgmPaused = true;
        return true;
    }

    public boolean resumeBGM() {
        bgmPaused = false;
        return true;
    }

    private void report(final int event) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPushEvent(event, new Bundle());
            }
        });
    }
}
