/*
 * Plays a course section and mirrors the presenter's state on screen. onCreate reads the section
 * id and prepares a wake lock. initViews wires the views to an empty segment list, and
 * initListeners creates VideoPlayerPresenter and attaches the video view, which starts loading.
 * From then on the presenter calls the MediaPlayerView methods, and the value each one carries is
 * noted at that method. Lifecycle events, configuration changes, the back key and activity results
 * are all passed to the presenter. The wake lock is held only between onResume and onPause.
 */
package com.norvarel.xingshuo.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.MediaPlayerInfo;
import com.norvarel.xingshuo.m.bean.Mediainfo;
import com.norvarel.xingshuo.presenter.VideoPlayerPresenter;
import com.norvarel.xingshuo.ui.listener.MediaPlayerView;
import com.norvarel.xingshuo.v.adapter.MediaSelectionAdapter;
import com.norvarel.xingshuo.view.utils.MusicUtils;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Player of one recorded course section ("id" extra = section id). VideoPlayerPresenter loads and
 * plays it and drives the screen through the MediaPlayerView callbacks; a left drawer lists the
 * segments of the section. Twin of EnterpriseMediaPlayActivity, on the same layout.
 */
public class MediaPlayerActivity extends BaseActivity implements View.OnClickListener, MediaPlayerView {

    private CircleImageView headImage;
    private PercentTextView redSendName;
    private PercentTextView roomPeople;
    private PercentTextView attentionText;
    private SeekBar progressBar;
    private TextView currentPosition;
    private TextView totalDuration;
    private ImageView screenButton;
    private ImageView commentButton;
    private PercentTextView commentCount;
    private PercentTextView shareCount;
    private ConstraintLayout controlLayout;
    private ConstraintLayout bottomLayout;
    private RecyclerView selectionRecycler;
    DrawerLayout drawerLayout;

    private ImageView selectionImage;
    private TXCloudVideoView playerView;
    private ImageView playButton;
    private ImageView shareButton;
    private LinearLayout closeLayout;

    private String sectionId;

    private PowerManager.WakeLock wakeLock;

    MediaSelectionAdapter selectionAdapter;
    int selectedIndex;
    VideoPlayerPresenter playerController;
    List<Mediainfo> mediaList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediaplayer);
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        if (pm != null) {
            // FULL_WAKE_LOCK keeps the screen on during playback. If there is no PowerManager,
            // wakeLock stays null, and onResume and onPause check for that.
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
        // Read before initViews, because loading starts inside it and the presenter gets this id
        // through getCurrentUrl.
        sectionId = getIntent().getStringExtra("id");
        initViews();
    }

    @Override
    public void initViews() {
        selectionImage = (ImageView) findViewById(R.id.selectionimg);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        selectionRecycler = (RecyclerView) findViewById(R.id.selctionrv);
        playerView = (TXCloudVideoView) findViewById(R.id.sfv);
        headImage = (CircleImageView) findViewById(R.id.headll);
        redSendName = (PercentTextView) findViewById(R.id.redsendname);
        bottomLayout = (ConstraintLayout) findViewById(R.id.bottom);
        controlLayout = (ConstraintLayout) findViewById(R.id.relativeLayout);
        screenButton = (ImageView) findViewById(R.id.screen);
        commentButton = (ImageView) findViewById(R.id.comment);
        commentCount = (PercentTextView) findViewById(R.id.commentcount);
        shareCount = (PercentTextView) findViewById(R.id.sharecount);
        roomPeople = (PercentTextView) findViewById(R.id.roompeople);
        attentionText = (PercentTextView) findViewById(R.id.attention);
        closeLayout = (LinearLayout) findViewById(R.id.close);
        playButton = (ImageView) findViewById(R.id.playe);
        progressBar = (SeekBar) findViewById(R.id.progress);
        currentPosition = (TextView) findViewById(R.id.currentPosition);
        totalDuration = (TextView) findViewById(R.id.totalDuration);
        shareButton = (ImageView) findViewById(R.id.share);

        // The list exists before the presenter starts loading, because its result fills it.
        mediaList = new ArrayList<>();
        // -1 means no segment is selected. setCurrentPosition relies on it to skip clearing a
        // previous selection.
        selectedIndex = -1;
        selectionRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds this same list object, so later changes to mediaList only need
        // notifyDataSetChanged.
        selectionAdapter = new MediaSelectionAdapter(mediaList, this);
        selectionAdapter.setItemClickListener(new MediaPlayerSelectListener(this));
        selectionRecycler.setAdapter(selectionAdapter);

        initListeners();
    }

    @Override
    public void initListeners() {
        selectionImage.setOnClickListener(this);
        attentionText.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        playButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        screenButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        headImage.setOnClickListener(this);
        playerView.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
        drawerLayout.addDrawerListener(new MediaDrawerListener(this));
        // Created last, once every view and listener it may call back into exists.
        playerController = new VideoPlayerPresenter(this, this);
        // Attaching the video view also starts loading the section.
        playerController.attachVideoView(playerView);
    }

    @Override
    public void onClick(View v) {
        // The presenter decides what every click does; it receives the clicked view.
        playerController.onClick(v);
    }

    @Override
    public void showMediaInfo(MediaPlayerInfo info) {
        Glide.with(this).load(info.getAvatar()).into(headImage);
        redSendName.setText(info.getNickname());
        // The viewer count is always blanked; nothing in this class fills it.
        roomPeople.setText("");
    }

    @Override
    public void showMediaList(List<Mediainfo> mediainfoList) {
        // The list is refilled in place rather than replaced, so the adapter keeps seeing the same
        // object.
        mediaList.clear();
        mediaList.addAll(mediainfoList);
        if (!mediaList.isEmpty()) {
            // The first segment starts selected. An empty result leaves selectedIndex unchanged.
            mediaList.get(0).setSelctor(true);
            selectedIndex = 0;
        }
        selectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTitle(String title) {
        // The presenter sends the formatted total duration here.
        totalDuration.setText(title);
    }

    @Override
    public void setCoverUrl(String coverUrl) {

    }

    @Override
    public void setSubtitle(String subtitle) {
        shareCount.setText(subtitle);
    }

    @Override
    public void setSourceUrl(String sourceUrl) {
        commentCount.setText(sourceUrl);
    }

    /**
     * True while playing: the button then offers pause.
     */
    @Override
    public void setLooping(boolean isLooping) {
        if (isLooping) {
            playButton.setBackgroundResource(R.drawable.stop);
        } else {
            playButton.setBackgroundResource(R.drawable.player);
        }
    }

    /**
     * Secondary (buffered) progress.
     */
    @Override
    public void setSpeed(int speed) {
        progressBar.setSecondaryProgress(speed);
    }

    /**
     * Hides the follow button when the teacher is already followed.
     */
    @Override
    public void setMuted(boolean isMuted) {
        if (isMuted) {
            attentionText.setVisibility(View.INVISIBLE);
        } else {
            attentionText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setMaxProgress(int progress) {
        progressBar.setMax(progress);
    }

    /**
     * Shows (View.VISIBLE) or hides (View.GONE) the controls.
     */
    @Override
    public void setBufferProgress(int progress) {
        // One value applies to all three views, so the bottom bar, the top controls and the drawer
        // button always show and hide together.
        bottomLayout.setVisibility(progress);
        controlLayout.setVisibility(progress);
        selectionImage.setVisibility(progress);
    }

    @Override
    public void setFullscreen(boolean isFullscreen) {

    }

    /**
     * Play position, in seconds as the total duration.
     */
    @Override
    public void setVolume(int volume) {
        progressBar.setProgress(volume);
        // volume is in seconds and formatDuration is given milliseconds. For example, 75 is passed
        // as 75000, while the bar itself stays in seconds.
        currentPosition.setText(MusicUtils.formatDuration(volume * 1000));
    }

    /**
     * Opens the segment drawer.
     */
    @Override
    public void setAutoPlay(boolean isAutoPlay) {
        // An already open drawer is left alone. Refreshing the list as it opens makes it show the
        // current selection.
        if (!drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.openDrawer(Gravity.LEFT);
            selectionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setDuration(int duration) {
        // Same effect as setMaxProgress: both set the bar's maximum.
        progressBar.setMax(duration);
    }

    /**
     * The presenter moved on to segment position by itself.
     */
    @Override
    public void setCurrentPosition(int position) {
        // The same position again is a no-op, so no refresh happens.
        if (position == selectedIndex) {
            return;
        }
        // Trace: with selectedIndex 0 and position 2, item 2 is marked, item 0 is unmarked and
        // selectedIndex becomes 2, so exactly one item stays marked. position must be a valid
        // index into mediaList.
        mediaList.get(position).setSelctor(true);
        if (selectedIndex != -1) {
            mediaList.get(selectedIndex).setSelctor(false);
        }
        selectedIndex = position;
        selectionAdapter.notifyDataSetChanged();
    }

    /**
     * The section id the presenter loads.
     */
    @Override
    public String getCurrentUrl() {
        return sectionId;
    }

    /**
     * Landscape: the side buttons are hidden.
     */
    @Override
    public void onPlayStart() {
        shareCount.setVisibility(View.INVISIBLE);
        commentCount.setVisibility(View.INVISIBLE);
        shareButton.setVisibility(View.INVISIBLE);
        commentButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Portrait: the side buttons come back.
     */
    @Override
    public void onPlayEnd() {
        shareCount.setVisibility(View.VISIBLE);
        commentCount.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        commentButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerController.resumePlayback();
        if (wakeLock != null) {
            // acquire has no timeout here, so the release in onPause is what frees the lock.
            wakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerController.pausePlayback();
        // isHeld keeps release from running on a lock that is not held, which the platform rejects
        // with an exception.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown runs.
        playerController.release();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This screen does no configuration handling of its own; everything is forwarded.
        playerController.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back leaves full screen first; the presenter finishes the screen otherwise.
            playerController.onKeyEvent(keyCode, event);
            // Returning true consumes Back, so the default handling never finishes the screen
            // directly.
            return true;
        }
        // Other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 1000: the course was bought after the trial ended; 10000: back from login, load again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            playerController.onPurchased();
        }
        // This reload does not check resultCode, so it runs after a cancelled login too.
        if (requestCode == 10000) {
            playerController.loadMediaInfo();
        }
    }
}
