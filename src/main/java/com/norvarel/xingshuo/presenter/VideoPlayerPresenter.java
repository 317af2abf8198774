/*
 * Runs a course video page: it loads the chapter's media info, drives the VideoPlayer, and turns
 * its PlayerCallback events into view updates, many of them as codes posted to VideoPlayerHandler.
 * attachVideoView must be called first, because it wires the player to this presenter and starts
 * the media-info request. checkTrialExpired stops unbought courses at their free time. Videos of
 * type "3" play their playback list in order through playbackIndex.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.MediaPlayerInfo;
import com.norvarel.xingshuo.m.bean.Mediainfo;
import com.norvarel.xingshuo.view.activity.TeacherActivity;
import com.norvarel.xingshuo.dialog.CloseSelectorDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.ui.listener.PlayerCallback;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.CountdownHelper;
import com.norvarel.xingshuo.view.utils.MusicUtils;
import com.norvarel.xingshuo.view.utils.VideoPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayerPresenter implements PlayerCallback {
    com.norvarel.xingshuo.ui.listener.MediaPlayerView playerView;

    private CountdownHelper countdownTimer;
    /**
     * Set while a follow request is in flight so repeated taps send nothing; AttentionCallback
     * clears it on both outcomes.
     */
    boolean attentionPending;
    private boolean playing;
    VideoPlayer player;
    boolean fullScreen;
    private boolean isLandscape;
    private boolean seeking;
    private int seekTarget;
    /**
     * Holds the last duration seen by onProgress. A different duration makes onProgress resend the
     * title and max progress.
     */
    private int lastProgress;
    private com.norvarel.xingshuo.dialog.CommentDialog commentDialog;
    /**
     * When false, the next onProgress resends the duration; playback start, item changes and
     * completion reset it.
     */
    private boolean updatingProgress = false;
    boolean dataLoaded;
    /**
     * Set when playback finishes with no next item. The next seekTo clears it and sets the play
     * indicator again.
     */
    private boolean playbackEnded = false;
    /**
     * Index of the next playback item, which is one past the current item after playItem.
     */
    int playbackIndex = 0;
    boolean controlsVisible = true;
    MediaPlayerInfo mediaInfo;
    Handler handler;
    /**
     * While this is true, the play button and resumePlayback do nothing. A purchase, or a seek
     * back inside the free time, clears it.
     */
    private boolean trialEnded = false;
    LoadingDialog loadingDialog;
    Activity activity;
    boolean firstLoad = true;

    // Gives the listeners of this package access to setFullScreen.
    static void applyFullScreen(VideoPlayerPresenter presenter, boolean fullScreen) {
        presenter.setFullScreen(fullScreen);
    }

    public VideoPlayerPresenter(Activity activity, com.norvarel.xingshuo.ui.listener.MediaPlayerView playerView) {
        this.handler = new VideoPlayerHandler(this);
        this.activity = activity;
        this.playerView = playerView;
        this.player = new VideoPlayer(activity);
        this.handler.sendEmptyMessageDelayed(0, 5000L);
    }

    public void attachVideoView(TXCloudVideoView sfv) {
        this.player.setVideoView(sfv);
        this.player.setPlayerCallback(this);
        this.loadMediaInfo();
    }

    public void onClick(View v) {
        Map params;
        switch (v.getId()) {
            case R.id.attention:
                // The following actions read mediaInfo, so they are ignored until
                // VideoPlayerMediaCallback has set it.
                if (!this.dataLoaded) return;
                if (!this.attentionPending) {
                    this.attentionPending = true;
                    params = new HashMap<>();
                    params.put("anchor_id", this.mediaInfo.getTeacher_id());
                    JsonDataConfig.attention(this.activity, params, new AttentionCallback(this));
                }
                break;
            case R.id.close:
                // In full screen the close button only returns to portrait. Otherwise it stops the
                // player and ends the activity, the same as back in onKeyEvent.
                if (this.fullScreen) {
                    this.fullScreen = false;
                    this.setFullScreen(false);
                    return;
                }

                this.release();
                this.activity.finish();
                break;
            case R.id.comment:
                if (!this.dataLoaded) return;
                // Each tap builds a new dialog and keeps the latest in commentDialog, so
                // setFullScreen can dismiss it when switching to landscape.
                this.commentDialog = new com.norvarel.xingshuo.dialog.CommentDialog(this.activity);
                this.commentDialog.setCommentId(this.mediaInfo.getCourse_id());
                this.commentDialog.setSection(this.mediaInfo.getAid());
                this.commentDialog.show();
                break;
            case R.id.headll: {
                if (!this.dataLoaded) return;
                if (this.isLandscape) return;
                Intent intent = new Intent(this.activity, TeacherActivity.class);
                this.activity.startActivity(intent);
                break;
            }
            case R.id.playe:
                // The trial check comes first so a finished trial cannot be resumed from the
                // button. isPlaying decides which way the toggle goes, and playing and the view
                // are updated to match.
                if (this.trialEnded) return;
                if (!this.dataLoaded) return;
                if (this.player.isPlaying()) {
                    this.playing = false;
                    this.player.pause();
                } else {
                    this.playing = true;
                    this.player.resume();
                }
                if (this.playerView != null) {
                    this.playerView.setLooping(this.playing);
                }
                break;
            case R.id.screen:
                if (this.fullScreen) {
                    this.fullScreen = false;
                } else {
                    this.fullScreen = true;
                }
                this.setFullScreen(this.fullScreen);
                break;
            case R.id.selectionimg:
                this.playerView.setAutoPlay(true);
                break;
            case R.id.sfv:
                // All pending messages, including the queued hide, are removed first, so a tap
                // restarts the five-second timer rather than stacking hides. Visible controls hide
                // at once, and hidden ones show through code 1.
                this.handler.removeCallbacksAndMessages(null);
                if (this.controlsVisible) {
                    this.handler.sendEmptyMessage(0);
                    break;
                }
                this.handler.sendEmptyMessage(1);
                break;
            case R.id.share:
                if (!this.dataLoaded) return;
                break;
            default:
                break;
        }
    }

    public void resumePlayback() {
        if (!this.trialEnded) {
            this.player.resume();
        }

    }

    public void release() {
        this.player.stop();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }

        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }

    }

    public void pausePlayback() {
        this.player.pause();
    }

    public void seekTo(int position) {
        if (this.playbackEnded) {
            this.updatingProgress = false;
            this.playbackEnded = false;
            this.playerView.setLooping(true);
        }

        // While seeking, onProgress sends no progress messages. The flag clears once a
        // reported progress reaches the target.
        this.seeking = true;
        this.seekTarget = position;
        // Requires mediaInfo, because the trial check reads is_buy and free_time. A seek past the
        // free time pauses playback and shows the purchase dialog before the player seeks.
        this.checkTrialExpired(position);
        AppLog.logError("ssssss", "sss" + position);
        this.player.seekTo(position);
    }

    public void onPurchased() {
        // Marks is_buy as "1" locally so later seeks pass the trial check, clears trialEnded and
        // resumes playback.
        this.playing = true;
        this.player.resume();
        this.trialEnded = false;
        this.mediaInfo.setIs_buy("1");
        this.playerView.setLooping(this.playing);
    }

    private void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            // 0 and 1 are ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE and
            // SCREEN_ORIENTATION_PORTRAIT. The comment dialog is closed when going landscape.
            this.activity.setRequestedOrientation(0);
            if (this.commentDialog != null) {
                this.commentDialog.dismiss();
            }
        } else {
            this.activity.setRequestedOrientation(1);
        }

    }

    public void loadMediaInfo() {
        this.loadingDialog = new LoadingDialog(this.activity);
        this.loadingDialog.show();
        Map params = new HashMap<>();
        params.put("chapter_id", playerView.getCurrentUrl());
        params.put("UserToken", SaveInfo.getToken(this.activity));
        JsonDataConfig.mediaplayer(params, new VideoPlayerMediaCallback(this));
    }

    /**
     * Pauses and offers purchase when an unbought course reaches the free time. free_time is in
     * minutes and the position in seconds (as the seek bar), so "5" gives 5 × 60 = 300. free_time
     * must parse as an int, or parseInt throws.
     */
    private boolean checkTrialExpired(int position) {
        if ("0".equals(this.mediaInfo.getIs_buy()) && position >= Integer.parseInt(this.mediaInfo.getFree_time()) * 60) {
            this.trialEnded = true;
            this.playing = false;
            this.player.pause();
            this.playerView.setLooping(this.playing);
            CloseSelectorDialog dialog = new CloseSelectorDialog(this.activity);
            dialog.setContent("试看结束！");
            dialog.setSureText("购买");
            dialog.setOnDismissListener(new BuyDialogDismissListener(this, dialog));
            dialog.show();
            return true;
        } else {
            // Below the limit, or once bought, the trial flag is cleared and playing is set true,
            // but this method does not resume the player.
            this.trialEnded = false;
            this.playing = true;
            return false;
        }
    }

    public void playItem(int index) {
        // Needs mediaInfo loaded. It plays the given item and stores index + 1, so
        // onPlaybackCompleted continues with the following item; for example, playItem(2) leaves
        // playbackIndex at 3.
        if (this.player != null && this.mediaInfo.getPlayback() != null) {
            this.playing = false;
            this.playerView.setLooping(true);
            // setVolume is the call that code 5 fills with progress, so this starts the new item
            // at 0. Clearing updatingProgress makes the new item's duration be sent again.
            this.playerView.setVolume(0);
            this.updatingProgress = false;
            this.player.play(((Mediainfo) this.mediaInfo.getPlayback().get(index)).getPlayurl());
            this.playbackIndex = index;
            ++this.playbackIndex;
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        AppLog.logError("rrrrrr", "sssssss");
        // 1 and 2 are Configuration.ORIENTATION_PORTRAIT and ORIENTATION_LANDSCAPE, and 1024 is
        // WindowManager.LayoutParams.FLAG_FULLSCREEN, so the window is full screen only in
        // landscape. isLandscape set here is what headll checks.
        if (configuration.orientation == 1) {
            this.activity.getWindow().clearFlags(1024);
            this.isLandscape = false;
            this.playerView.onPlayEnd();
        }

        if (configuration.orientation == 2) {
            this.activity.getWindow().addFlags(1024);
            this.isLandscape = true;
            this.playerView.onPlayStart();
        }
    }

    public void onKeyEvent(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. Back leaves full screen first, and only a second press
        // releases the player and finishes the activity.
        if (keyCode == 4) {
            if (this.fullScreen) {
                this.fullScreen = false;
                this.setFullScreen(false);
                return;
            }

            this.release();
            this.activity.finish();
        }

    }

    @Override
    public void onPlaying() {
        this.updatingProgress = false;
        this.handler.sendEmptyMessage(3);
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onPlaybackCompleted() {
        AppLog.logError("ssssss", "  ssdddd" + this.playbackIndex);
        // For video type "3", completion moves on to playbackIndex while items remain; with three
        // items and playbackIndex 3, the else branch runs. setCurrentPosition receives the index
        // of the item now playing.
        if ("3".equals(this.mediaInfo.getVideo_type()) && this.playbackIndex < this.mediaInfo.getPlayback().size()) {
            this.updatingProgress = false;
            this.player.play(((Mediainfo) this.mediaInfo.getPlayback().get(this.playbackIndex)).getPlayurl());
            this.playerView.setCurrentPosition(this.playbackIndex);
            ++this.playbackIndex;
        } else {
            AppLog.logError("ssssss", "  ssdddd555");
            // Otherwise playback counts as ended: code 2 sets looping to false, and the chapter id
            // and token are sent through videoUpload.
            this.playbackEnded = true;
            this.updatingProgress = false;
            this.handler.sendEmptyMessage(2);
            Map params = new HashMap();
            params.put("UserToken", SaveInfo.getToken(this.activity));
            params.put("chapter_id", this.mediaInfo.getAid());
            JsonDataConfig.videoUpload(params, new VideoPlayerUploadCallback(this));
        }

    }

    @Override
    public void onNetworkDisconnected() {
        AppLog.showToast(this.activity, "网络已断开！");
    }

    @Override
    public void onNetworkPoor() {
        AppLog.showToast(this.activity, "网络状态不佳！");
    }

    @Override
    public void onProgress(int progress, int secondaryProgress, int duration) {
        AppLog.logError("ssssss", progress + "     " + this.seeking);
        // The duration is sent when tracking was reset or when it changed. For example, a duration
        // of 125 is shown through formatDuration(125000) as milliseconds and posted as code 4 for
        // the max progress.
        if (!this.updatingProgress || duration != this.lastProgress) {
            this.updatingProgress = true;
            this.lastProgress = duration;
            this.playerView.showTitle(MusicUtils.formatDuration(duration * 1000));
            AppLog.logError("sssss11111", "" + duration);
            Message durationMessage = new Message();
            durationMessage.arg1 = duration;
            durationMessage.what = 4;
            this.handler.sendMessage(durationMessage);
        }

        // Progress is sent only while it is below the duration and no seek is running; code 5
        // carries secondaryProgress in arg1 and progress in arg2.
        if (progress < duration & !this.seeking) {
            Message progressMessage = new Message();
            progressMessage.arg1 = secondaryProgress;
            progressMessage.arg2 = progress;
            progressMessage.what = 5;
            this.handler.sendMessage(progressMessage);
        }

        // The flag clears after the send check, so the report that reaches the target is itself
        // not sent; after seekTo(90), a report of 90 sends nothing and the next report is the
        // first one sent.
        if (this.seeking && progress >= this.seekTarget) {
            this.seeking = false;
        }

    }

    @Override
    public void onPlayerStop() {
    }

    @Override
    public void onBufferingEnd() {
    }
}
