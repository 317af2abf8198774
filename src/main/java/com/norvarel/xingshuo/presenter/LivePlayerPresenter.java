/*
 * Drives the player screen: it loads the media info, plays its playback list item by item, reacts
 * to player callbacks and button clicks, and enforces a free-trial limit. UI changes from
 * callbacks mostly go through PlayerHandler messages 0 to 5, which call back into playerView.
 * MediaPlayerInfoListener fills mediaInfo and sets dataLoaded; most clicks do nothing before that.
 * setVideoView must be called before playback so callbacks reach this class, and release must be
 * called before the activity finishes to stop the player and drop pending messages.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.MediaPlayerInfo;
import com.norvarel.xingshuo.view.activity.TeacherActivity;
import com.norvarel.xingshuo.dialog.CloseSelectorDialog;
import com.norvarel.xingshuo.dialog.CommentDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.ui.listener.MediaPlayerView;
import com.norvarel.xingshuo.ui.listener.PlayerCallback;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.ProgressTimer;
import com.norvarel.xingshuo.view.utils.MusicUtils;
import com.norvarel.xingshuo.view.utils.VideoPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class LivePlayerPresenter implements PlayerCallback {
    Activity activity;
    MediaPlayerView playerView;
    MediaPlayerInfo mediaInfo;
    VideoPlayer player;
    /**
     * seeking and seekTarget suppress message 5 from onProgress between seekTo and the moment the
     * reported value reaches the target.
     */
    private boolean seeking;
    private int seekTarget;

    /**
     * progressPending together with lastSecond lets onProgress skip repeated reports of the same
     * value; it is cleared whenever a new source starts so the next report always refreshes.
     */
    private boolean progressPending = false;
    private boolean playing;
    private boolean playbackEnded = false;
    private boolean landscape;
    /**
     * Index of the next playback item to play, one past the item now playing, for example 1 while
     * item 0 plays.
     */
    int playbackIndex = 0;
    boolean controlsVisible = true;
    boolean fullScreen;
    boolean dataLoaded;
    /**
     * Set while an attention request is in flight so repeated taps send only one request;
     * AttentionListener clears it.
     */
    boolean attentionPending;
    /**
     * Set by checkTrialEnd once unpaid playback passes the free time; it blocks the play button
     * and resume until onBuySuccess or a seek below the limit.
     */
    private boolean trialEnded = false;
    Handler handler;
    boolean firstLoad = true;
    LoadingDialog loadingDialog;
    private CommentDialog commentDialog;
    private ProgressTimer timer;
    private int lastSecond;

    public LivePlayerPresenter(Activity activity, MediaPlayerView mediaPlayerView) {
        this.activity = activity;
        this.playerView = mediaPlayerView;
        player = new VideoPlayer(activity);
        handler = new PlayerHandler(this);
        // The handler is created here, so the controls hide themselves five seconds after the
        // screen opens unless sfv clears the queue.
        handler.sendEmptyMessageDelayed(0, 5000);
    }

    public void setVideoView(TXCloudVideoView txCloudVideoView) {
        player.setRenderView(txCloudVideoView);
        player.setCallback(this);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onPlayStart() {
        AppLog.logError("sssss", "playfirst" + progressPending);
        progressPending = false;
        // Message 3 makes PlayerHandler call playerView.setLooping(true) once playback starts.
        handler.sendEmptyMessage(3);

    }

    @Override
    public void onPlayComplete() {

    }

    @Override
    public void onPlayError() {

    }

    @Override
    public void onPlaybackNext() {
        AppLog.logError("ssssss", "  ssdddd" + playbackIndex);
        // Advances through the list: with 3 items and playbackIndex 1 after the first load, calls
        // play items 1 and 2, and the next call, at index 3, ends playback.
        if ((playbackIndex) < mediaInfo.getPlayback().size()) {
            progressPending = false;

            player.setSource(mediaInfo.getPlayback().get(playbackIndex).getPlayurl());

            playerView.setCurrentPosition(playbackIndex);
            playbackIndex++;
        } else {
            AppLog.logError("ssssss", "  ssdddd555");
            playbackEnded = true;
            progressPending = false;
            // Message 2 calls playerView.setLooping(false), and playbackEnded makes the next
            // seekTo restore the playing state.
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onNetworkDisconnected() {
        AppLog.showToast(activity, "网络已断开！");
    }

    @Override
    public void onNetworkPoor() {
        AppLog.showToast(activity, "网络状态不佳！");
    }

    @Override
    public void onProgress(int videoWidth, int duration, int progress) {
        AppLog.logError("ssssss1212", videoWidth + "     " + progressPending + "  " + progress);
        // only refresh the title and progress when the value changed
        if (!progressPending || progress != lastSecond) {
            progressPending = true;
            lastSecond = progress;
            playerView.showTitle(MusicUtils.formatDuration(progress * 1000));
            AppLog.logError("sssss11111", "" + progress);

            Message message = new Message();
            message.arg1 = progress;
            message.what = 4;
            handler.sendMessage(message);
        }


        // While a seek is under way, message 5 is held back; otherwise duration goes to setSpeed
        // and videoWidth to setVolume through PlayerHandler.
        if (videoWidth < progress & !seeking) {

            Message msg = new Message();
            msg.arg1 = duration;
            msg.arg2 = videoWidth;
            msg.what = 5;
            handler.sendMessage(msg);

        }
        if (seeking) {
            // A seek counts as finished once the reported value reaches the target.
            if (videoWidth >= seekTarget) {
                seeking = false;
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // 点播播放按钮
            case R.id.playe:
                // The play toggle does nothing after the trial has ended or before the media info
                // arrives, and it follows the player's own isPlaying state rather than the playing
                // field.
                if (trialEnded) {
                    return;
                }
                if (!dataLoaded) {
                    return;
                }
                if (player.isPlaying()) {
                    playing = false;
                    player.pause();
                } else {
                    playing = true;
                    player.resume();
                }
                if (playerView != null) {
                    playerView.setLooping(playing);
                }
                break;
            case R.id.selectionimg:
                playerView.setAutoPlay(true);
                break;

            // Toggles full screen by requesting landscape or portrait; the landscape flag itself
            // is only updated later in onConfigurationChanged.
            case R.id.screen:
                if (fullScreen) {
                    fullScreen = false;
                } else {
                    fullScreen = true;
                }
                setFullScreen(fullScreen);
                break;
            // 关闭按钮
            case R.id.close:
                // Close first leaves full screen, and only a second press releases the player and
                // finishes the activity; onKeyDown does the same for the back key.
                if (fullScreen) {
                    fullScreen = false;
                    setFullScreen(false);
                } else {
                    release();
                    activity.finish();
                }
                break;
            case R.id.headll:
                if (!dataLoaded) {
                    return;
                }
                // The teacher screen opens only after data loads and only while not in landscape.
                if (landscape) {
                    return;
                }
                Intent intent = new Intent(activity, TeacherActivity.class);
                activity.startActivity(intent);

                break;
            case R.id.sfv:

                // Clearing the queue cancels the pending auto-hide and any queued messages 2 to 5
                // before the controls are toggled.
                handler.removeCallbacksAndMessages(null);

                if (controlsVisible) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
                break;
            case R.id.attention:
                if (!dataLoaded) {
                    return;
                }
                if (!attentionPending) {
                    attentionPending = true;
                    Map<String, String> map = new HashMap<>();
                    map.put("anchor_id", mediaInfo.getTeacher_id());
                    // The request uses the teacher id from mediaInfo, which is why dataLoaded must
                    // be checked first.
                    JsonDataConfig.attention(activity, map, new AttentionListener(this));
                }
                break;
            case R.id.share:
                if (!dataLoaded) {
                    return;
                }
                break;
            case R.id.comment:
                if (!dataLoaded) {
                    return;
                }
                // A new dialog is made for each tap and kept so setFullScreen can dismiss it on
                // entering landscape.
                commentDialog = new CommentDialog(activity);
                commentDialog.setCommentId(mediaInfo.getCourse_id());
                commentDialog.setSection(mediaInfo.getAid());
                commentDialog.show();
                break;
        }

    }

    public void resume() {
        // Resume is refused while the trial has ended, so returning to the screen cannot bypass
        // the purchase prompt.
        if (!trialEnded)
            player.resume();
    }

    public void release() {
        // Removing all handler messages keeps queued or delayed updates from reaching playerView
        // after the activity finishes.
        player.release();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.stop();
        }
    }

    public void pause() {
        player.pause();
    }

    public void seekTo(int progress) {
        // A seek after the list ran out clears the end state and calls setLooping(true) again,
        // undoing message 2.
        if (playbackEnded) {
            progressPending =false;
            playbackEnded = false;
            playerView.setLooping(true);
        }

        seeking = true;
        seekTarget = progress;
        // The trial check runs before the seek so a target past the free time pauses and shows the
        // purchase dialog.
        checkTrialEnd(progress);
        AppLog.logError("ssssss","sss"+progress);
        player.seekTo(progress);
    }

    public void onBuySuccess() {

        playing = true;
        player.resume();
        trialEnded = false;
        // is_buy becomes "1", so later calls to checkTrialEnd no longer stop playback.
        mediaInfo.setIs_buy("1");

        playerView.setLooping(playing);
    }

    private boolean checkTrialEnd(int progress) {
        // free_time is in minutes and progress in milliseconds: free_time "5" gives 5 * 60 * 1000
        // = 300000, so seeking to 300000 or later without a purchase ends the trial; a non-numeric
        // free_time makes Integer.parseInt throw NumberFormatException.
        if (("0").equals(mediaInfo.getIs_buy()) && (progress >= Integer.parseInt(mediaInfo.getFree_time()) * 60 * 1000)) {
            trialEnded = true;
            playing = false;
            player.pause();
            playerView.setLooping(playing);
            CloseSelectorDialog dialog = new CloseSelectorDialog(activity);
            dialog.setContent("试看结束！");
            dialog.setSureText("购买");
            // TrialEndDismissListener decides after the dialog closes whether to log in, buy or
            // finish the activity.
            dialog.setOnDismissListener(new TrialEndDismissListener(this, dialog));
            dialog.show();
            return true;
        } else {
            // A seek below the limit, or any seek once bought, clears the trial state and marks
            // playback as playing.
            trialEnded = false;
            playing = true;
            return false;
        }
    }


    public void playItem(int index) {
        // index must be a valid position in the playback list, or get throws
        // IndexOutOfBoundsException.
        if (player != null && mediaInfo.getPlayback() != null) {
            playing = false;
            playerView.setLooping(true);
            playerView.setVolume(0);

            progressPending = false;
            player.stop();
            player.setSource(mediaInfo.getPlayback().get(index).getPlayurl());
            // playbackIndex is left one past the chosen item so onPlaybackNext continues from the
            // following one.
            playbackIndex = index;
            playbackIndex++;


        }
    }

    void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (commentDialog != null) {
                commentDialog.dismiss();
            }
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    public void loadEnterprise(String roomid, String stream) {
        // The dialog must be stored before the request because MediaPlayerInfoListener dismisses
        // it on both outcomes.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("room_id", roomid);
        map.put("stream", stream);
        map.put("UserToken", SaveInfo.getToken(activity));
        JsonDataConfig.enterpriseMeadiaplayer(map, new MediaPlayerInfoListener(this));
    }

    public void onConfigurationChanged(Configuration config) {
        AppLog.logError("rrrrrr", "sssssss");
        // The landscape flag tracks the real orientation, and playerView.onPlayEnd and onPlayStart
        // are called on the switch to portrait and to landscape.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            landscape = false;
            playerView.onPlayEnd();

        }
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
            playerView.onPlayStart();

        }
    }

    public void onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fullScreen) {
                fullScreen = false;
                setFullScreen(false);

            } else {
                release();
                activity.finish();
            }
        }
    }
}
