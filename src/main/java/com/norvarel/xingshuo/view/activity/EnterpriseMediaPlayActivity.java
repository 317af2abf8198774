/*
 * Plays an enterprise's media in a TXCloudVideoView, with a left drawer that lists selectable
 * media entries. onCreate reads the "id" and "stream" extras and prepares a full wake lock;
 * initViews binds the views and calls initListeners, which creates the LivePlayerPresenter, loads
 * roomId and stream and hands it the video view, and the selection list and adapter are built
 * afterwards. Clicks, the back key, configuration changes and resume and pause are forwarded to
 * the presenter, which drives the screen through the MediaPlayerView methods, each writing to the
 * widget its code names. The wake lock is held only between onResume and onPause.
 */
package com.norvarel.xingshuo.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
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
import com.norvarel.xingshuo.presenter.LivePlayerPresenter;
import com.norvarel.xingshuo.v.adapter.MediaSelectionAdapter;
import com.norvarel.xingshuo.ui.listener.MediaPlayerView;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseMediaPlayActivity extends BaseActivity implements View.OnClickListener, MediaPlayerView {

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

    private String roomId;
    private String stream;

    /**
     * Held from onResume to onPause; it stays null when no PowerManager was returned, and each use
     * checks for that.
     */
    private PowerManager.WakeLock wakeLock;

    MediaSelectionAdapter selectionAdapter;
    /**
     * Index of the entry currently marked in mediaList; set to 0 when the list is filled and
     * compared in setCurrentPosition to skip repeats.
     */
    int selectedIndex;
    LivePlayerPresenter presenter;
    List<Mediainfo> mediaList;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediaplayer);

        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        if (pm != null) {
            // FULL_WAKE_LOCK keeps the screen on at full brightness while held; it is only created
            // here and acquired in onResume.
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
        roomId = getIntent().getStringExtra("id");
        stream = getIntent().getStringExtra("stream");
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
        bottomLayout = (ConstraintLayout) findViewById(R.id.bottom);//底部布局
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

        initListeners();

        // mediaList and selectionAdapter are created only here, after the presenter has started
        // loading; showMediaList, setCurrentPosition and setAutoPlay all use them.
        mediaList = new ArrayList<>();
        selectionRecycler.setLayoutManager(new LinearLayoutManager(this));
        selectionAdapter = new MediaSelectionAdapter(mediaList,this);
        selectionAdapter.setItemClickListener(new MediaSelectionListener(this));
        selectionRecycler.setAdapter(selectionAdapter);
    }

    @Override
    public void initListeners() {
        selectionImage.setOnClickListener(this);
        attentionText.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        playButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        screenButton.setOnClickListener(this);
        playerView.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(new EnterpriseSeekBarListener(this));
        drawerLayout.addDrawerListener(new EnterpriseDrawerListener(this));
        presenter = new LivePlayerPresenter(this,this);
        presenter.loadEnterprise(roomId,stream);
        // The presenter is built and told to load roomId and stream before the video view is
        // handed to it.
        presenter.setVideoView(playerView);
    }

    @Override
    public void onClick(View v) {
        presenter.onClick(v);
    }

    @Override
    public void setLooping(boolean looping) {
        // True shows the stop drawable on the play button, and false shows the player drawable.
        if (looping) {
            playButton.setBackgroundResource(R.drawable.stop);
        } else {
            playButton.setBackgroundResource(R.drawable.player);
        }
    }

    @Override
    public void setMaxProgress(int progress) {
        progressBar.setMax(progress);
    }

    /**
     * The text setters map onto these widgets: showTitle fills totalDuration, setSubtitle fills
     * shareCount and setSourceUrl fills commentCount.
     */
    @Override
    public void showTitle(String title) {
        totalDuration.setText(title);
    }

    @Override
    public void setSubtitle(String subtitle) {
        shareCount.setText(subtitle);
    }

    @Override
    public void setSourceUrl(String url) {
        commentCount.setText(url);
    }

    /**
     * onPlayStart and onPlayEnd make the same change: both hide the share and comment buttons and
     * counts with INVISIBLE, so they keep their space in the layout.
     */
    @Override
    public void onPlayStart() {
        shareCount.setVisibility(View.INVISIBLE);
        commentCount.setVisibility(View.INVISIBLE);
        shareButton.setVisibility(View.INVISIBLE);
        commentButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPlayEnd() {
        shareCount.setVisibility(View.INVISIBLE);
        commentCount.setVisibility(View.INVISIBLE);
        shareButton.setVisibility(View.INVISIBLE);
        commentButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setVolume(int volume) {
        AppLog.logError("ssssss",volume + "sssss");
        // The value becomes the seek bar's main progress, so it belongs between 0 and the maximum
        // set through setMaxProgress; SeekBar clamps values outside that range.
        progressBar.setProgress(volume);
    }

    @Override
    public void setSpeed(int timestamp) {
        // The value becomes the seek bar's secondary progress, drawn behind the main progress.
        progressBar.setSecondaryProgress(timestamp);
    }

    @Override
    public String getCurrentUrl() {
        // Returns roomId, the "id" extra read in onCreate.
        return roomId;
    }

    @Override
    public void setMuted(boolean isMuted) {
        // True hides the attention button with INVISIBLE and false shows it, including after
        // showMediaInfo has hidden it with GONE.
        if (isMuted)
            attentionText.setVisibility(View.INVISIBLE);
        else
            attentionText.setVisibility(View.VISIBLE);
    }

    /**
     * These three callbacks leave the screen unchanged.
     */
    @Override
    public void setCoverUrl(String coverUrl) {

    }

    @Override
    public void setFullscreen(boolean isFullscreen) {

    }

    @Override
    public void setDuration(int state) {

    }

    @Override
    public void showMediaInfo(MediaPlayerInfo info) {
        // The header takes the thumbnail and title, while the room people, share and comment texts
        // are blanked and the attention button is hidden.
        Glide.with(this)
                .load(info.getThumb())
                .into(headImage);
        redSendName.setText(info.getTitle());
        roomPeople.setText("");
        attentionText.setVisibility(View.GONE);
        shareCount.setText("");
        commentCount.setText("");
    }

    @Override
    public void setBufferProgress(int progress) {
        // The argument goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or
        // GONE; the bottom bar, control bar and selection button are shown or hidden together.
        bottomLayout.setVisibility(progress);
        controlLayout.setVisibility(progress);
        selectionImage.setVisibility(progress);
    }

    @Override
    public void showMediaList(List<Mediainfo> mediainfoList) {
        // Appends to the existing entries rather than replacing them, and needs a non-empty list,
        // since entry 0 is marked and becomes selectedIndex.
        mediaList.addAll(mediainfoList);
        mediaList.get(0).setSelctor(true);
        selectedIndex = 0;
        selectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCurrentPosition(int position) {
        // A repeat of the current index returns early. Example: with selectedIndex 0 and position
        // 2, entry 2 is marked, entry 0 is unmarked and selectedIndex becomes 2; a selectedIndex
        // of -1 clears nothing.
        if (position == selectedIndex)
            return;
        mediaList.get(position).setSelctor(true);
        if (selectedIndex != -1)
            mediaList.get(selectedIndex).setSelctor(false);
        selectedIndex = position;
        selectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAutoPlay(boolean isAutoPlay) {
        // Opens the left selection drawer only when it is closed, then refreshes the list so the
        // current mark is drawn.
        if (!drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.openDrawer(Gravity.LEFT);
            selectionAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
        if (wakeLock != null) {
            // acquire here and release in onPause are paired, so the reference-counted wake lock
            // drops back to zero each time the activity leaves the foreground.
            wakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        presenter.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handed to the presenter and false is returned without calling the superclass;
        // every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.onKeyDown(keyCode,event);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 with RESULT_OK reports a completed purchase to the presenter.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            presenter.onBuySuccess();
        }
        // Request 10000 reloads the entry for any result code.
        if (requestCode == 10000) {
            presenter.loadEnterprise(roomId,stream);
        }
    }
}
