// Stand-in for Tencent LiteAV (not served): a recorded-video player without video. The length of the
// media comes from android.media.MediaMetadataRetriever; a start reports first frame and play begin,
// then play progress (whole seconds) every 500 ms while not paused, and play end when the length is
// reached (a media of unknown length plays on with duration 0). Events go to the listener on the main thread.
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;

public class TXVodPlayer {
    private static final long TICK_MS = 500;

    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView view;
    private long durationMs;
    private long positionMs;
    private boolean started;
    private boolean paused;
    private boolean ended;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!isPlaying()) return;
            positionMs += TICK_MS;
            if (durationMs > 0 && positionMs >= durationMs) {
                positionMs = durationMs;
                ended = true;
                report(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS);
                report(TXLiveConstants.PLAY_EVT_PLAY_END);
                return;
            }
            report(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS);
            main.postDelayed(this, TICK_MS);
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    /** Returns 0, or -1 for an empty url. */
    public int startPlay(String url) {
        stopPlay(true);
        if (url == null || url.length() == 0) return -1;
        durationMs = readDuration(url);
        positionMs = 0;
        started = true;
        TXLiveBase.log("vod play " + url + " (" + durationMs + " ms)");
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                report(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME);
                report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
                report(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS);
            }
        });
        main.postDelayed(tick, TICK_MS);
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        main.removeCallbacksAndMessages(null);
        started = false;
        paused = false;
        ended = false;
        positionMs = 0;
        if (clearLastFrame && view != null) view.invalidate();
        return 0;
    }

    public boolean isPlaying() {
        return started && !paused && !ended;
    }

    public void pause() {
        paused = true;
        main.removeCallbacks(tick);
    }

    public void resume() {
        if (!started || ended || !paused) return;
        paused = false;
        main.postDelayed(tick, TICK_MS);
    }

    /** Moves to the position in seconds. */
    public int seek(int seconds) {
        positionMs = Math.max(0, seconds * 1000L);
        if (durationMs > 0) positionMs = Math.min(positionMs, durationMs);
        return 0;
    }

    private void report(int event) {
        if (listener == null) return;
        Bundle param = new Bundle();
        param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, (int) (positionMs / 1000));
        param.putInt(TXLiveConstants.EVT_PLAY_DURATION, (int) (durationMs / 1000));
        // This is fixed at the full length from the start, whereas in LiteAV it is how far the
        // media has been buffered.
        param.putInt(TXLiveConstants.EVT_PLAYABLE_DURATION, (int) (durationMs / 1000));
        listener.onPlayEvent(this, event, param);
    }

    private static long readDuration(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
