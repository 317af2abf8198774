// Stand-in for Tencent LiteAV (not served): the pusher settings callers change.
package com.tencent.rtmp;

public class TXLivePushConfig {
    boolean aec;
    int videoResolution;

    public void enableAEC(boolean enable) {
        aec = enable;
    }

    public void setVideoResolution(int resolution) {
        videoResolution = resolution;
    }
}
