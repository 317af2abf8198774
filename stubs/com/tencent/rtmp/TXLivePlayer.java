// Stand-in for Tencent LiteAV (not served): a live-stream player without video. A start with a url of
// the right form for its type reports connect, stream begin, first frame and play begin to the
// listener on the main thread; a live stream then plays until stopped (pause/resume only hold the
// picture, as there is none).
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_LIVE_RTMP_ACC = 5;

    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private int session;
    private boolean paused;

    public TXLivePlayer(Context context) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    /** Returns 0, or -1 when the url does not fit the type (rtmp:// for RTMP, http(s):// for FLV). */
    public int startPlay(String url, int type) {
        boolean rtmp = url != null && url.startsWith("rtmp://");
        boolean http = url != null && (url.startsWith("http://") || url.startsWith("https://"));
        boolean fits = (type == PLAY_TYPE_LIVE_FLV) ? http : (type == PLAY_TYPE_LIVE_RTMP || type == PLAY_TYPE_LIVE_RTMP_ACC) && rtmp;
        if (!fits) return -1;
        final int started = ++session;
        paused = false;
        TXLiveBase.log("live play " + url);
        main.post(new Runnable() {
            @Override
            public void run() {
                int[] events = {TXLiveConstants.PLAY_EVT_CONNECT_SUCC, TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN,
                        TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, TXLiveConstants.PLAY_EVT_PLAY_BEGIN};
                for (int event : events) {
                    if (started != session || listener == null) return;
                    listener.onPlayEvent(event, new Bundle());
                }
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        session++;
        paused = false;
        if (clearLastFrame && view != null) view.invalidate();
        return 0;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
