/*
 * Plays a live room for a viewer. onCreate reads the room id from the "id" extra and builds the
 * views, and initListeners creates a LiveRoomPresenter, hands it the main video view and asks it
 * to load the room. Clicks and lifecycle events go to the presenter, and the presenter calls back
 * through the LivePlayerView methods. Most callbacks that carry chat, gift, like, wheat or
 * question data do not touch views directly: they wrap the bean in a Message under key "data" and
 * post it to messageHandler with its own what code. Gift callbacks first decide whether to post at
 * once or queue in pendingChats and pendingGifts, depending on which gift views are free.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.ChatBean;
import com.norvarel.xingshuo.m.bean.LivePlayerInfo;
import com.norvarel.xingshuo.m.bean.QuestionBean;
import com.norvarel.xingshuo.m.bean.RankInfo;
import com.norvarel.xingshuo.m.bean.WheatBean;
import com.norvarel.xingshuo.presenter.LiveRoomPresenter;
import com.norvarel.xingshuo.dialog.AnswerDialog;
import com.norvarel.xingshuo.dialog.RedPacketDialog;
import com.norvarel.xingshuo.ui.listener.LivePlayerView;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.FileUtils;
import com.norvarel.xingshuo.view.utils.FlowLikeView;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.norvarel.xingshuo.v.adapter.ChatAdapter;
import com.norvarel.xingshuo.v.adapter.RoomRankHeadAdapter;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LivePlayerActivity extends BaseActivity
        implements View.OnClickListener, LivePlayerView {

    private TXCloudVideoView mainPlayer, wheatPlayer, wheatPlayer2, wheatPlayer3;
    private LinearLayout closeEventLayout;

    private ConstraintLayout wheatLayout, wheatLayout2, wheatLayout3;
    private ImageView moneyIcon, shareIcon, likeIcon;

    private LinearLayout closeButton;
    private LinearLayout vChatLayout;

    private LinearLayout roomMoneyLayout;
    private TextView roomMoney;
    private PercentTextView chatButton, attentionView;
    private CircleImageView headIcon;
    private PercentTextView nicknameView;
    PercentTextView roomPeopleView;

    String roomId;
    int viewerCount;

    RecyclerView rankList, chatList;

    View giftLabel, secondGiftLabel;
    CircleImageView giftHead, secondGiftHead;
    PercentTextView giftSenderName, giftContent;
    PercentTextView secondGiftSenderName, secondGiftContent;
    FlowLikeView flowLikeView;
    private LinearLayout giftContainer;

    /**
     * Created in onCreate when a PowerManager is available and left null otherwise; onResume and
     * onPause both check for null before using it.
     */
    private PowerManager.WakeLock wakeLock;

    ArrayList<ChatBean> chatMessages;
    ArrayList<RankInfo> rankInfos;

    /**
     * Gift beans waiting for one of the two gift labels to become free, in arrival order; showGift
     * appends here instead of posting message 5.
     */
    List<ChatBean> pendingChats;
    /**
     * Gift beans waiting for gifView, in arrival order; showGift appends here instead of posting
     * message 9.
     */
    List<ChatBean> pendingGifts;
    private int pendingCount;

    List<ChatBean> messageBeans;
    ChatAdapter chatAdapter;
    RoomRankHeadAdapter rankAdapter;

    ImageView gifView;
    LiveRoomPresenter livePresenter;
    LivePlayerInfo playerInfo;
    RedPacketDialog playerPresenter;
    AnswerDialog roomPresenter;
    /**
     * Every post from this activity lands here. The what code selects the update, and beans travel
     * in the message's data Bundle under "data".
     */
    Handler messageHandler = new LivePlayerHandler(this);

    @Override
    public void checkStartActivity() {
        // The anchor ended the live: LivePlayerHandler's message 0 opens the end screen.
        messageHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveplayer);
        // Null when the intent has no "id" extra; it is passed unchanged to every loadRoomInfo
        // call.
        roomId = getIntent().getStringExtra("id");
        // Allocated before initViews, which starts the room load through initListeners, so these
        // lists exist before any presenter callback.
        pendingChats = new ArrayList<>();
        messageBeans = new ArrayList<>();
        pendingGifts = new ArrayList<>();

        initViews();

        // A screen-bright wake lock keeps the display on; it is acquired in onResume and released
        // in onPause.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (null != pm) {
            wakeLock = pm.newWakeLock
                    (PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "WakeLock");
        }
    }

    @Override
    public void initViews() {
        roomMoneyLayout = (LinearLayout) findViewById(R.id.roommoneyll);
        roomMoney = (TextView) findViewById(R.id.roommoney);
        rankList = (RecyclerView) findViewById(R.id.rcv);
        mainPlayer = (TXCloudVideoView) findViewById(R.id.sfv);
        wheatPlayer = (TXCloudVideoView) findViewById(R.id.eventhewheat);
        wheatPlayer2 = (TXCloudVideoView) findViewById(R.id.eventhewheat1);
        wheatPlayer3 = (TXCloudVideoView) findViewById(R.id.eventhewheat2);
        closeEventLayout = (LinearLayout) findViewById(R.id.closeevent);
        wheatLayout = (ConstraintLayout) findViewById(R.id.wheatcl);
        wheatLayout2 = (ConstraintLayout) findViewById(R.id.wheatcl1);
        wheatLayout3 = (ConstraintLayout) findViewById(R.id.wheatcl2);
        vChatLayout = (LinearLayout) findViewById(R.id.vchat);
        moneyIcon = (ImageView) findViewById(R.id.money);
        shareIcon = (ImageView) findViewById(R.id.share);
        chatButton = findViewById(R.id.chat);
        likeIcon = (ImageView) findViewById(R.id.like);
        closeButton = findViewById(R.id.close);
        giftContainer = findViewById(R.id.container);
        headIcon = findViewById(R.id.headll);
        nicknameView = findViewById(R.id.names);
        flowLikeView = findViewById(R.id.flv);
        gifView = (ImageView) findViewById(R.id.gifview);
        chatList = (RecyclerView) findViewById(R.id.chatlist);
        roomPeopleView = findViewById(R.id.roompeople);
        attentionView = findViewById(R.id.attention);

        chatMessages = new ArrayList<>();
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new ChatAdapter(chatMessages, this);
        chatAdapter.setItemClickListener(new LivePlayerItemListener(this));
        chatList.setAdapter(chatAdapter);

        initListeners();

        // Two gift labels are inflated from the same layout and stacked in giftContainer. They
        // start INVISIBLE rather than GONE, so they keep their space. showGift treats an
        // INVISIBLE label as a free slot.
        giftLabel = LayoutInflater.from(this).inflate(R.layout.giftlable, null);
        giftHead = giftLabel.findViewById(R.id.head);
        giftSenderName = giftLabel.findViewById(R.id.redsendname);
        giftContent = giftLabel.findViewById(R.id.content);

        secondGiftLabel = LayoutInflater.from(this).inflate(R.layout.giftlable, null);
        secondGiftHead = secondGiftLabel.findViewById(R.id.head);
        secondGiftSenderName = secondGiftLabel.findViewById(R.id.redsendname);
        secondGiftContent = secondGiftLabel.findViewById(R.id.content);
        giftContainer.addView(giftLabel);
        giftContainer.addView(secondGiftLabel);
        giftLabel.setVisibility(View.INVISIBLE);
        secondGiftLabel.setVisibility(View.INVISIBLE);

        rankInfos = new ArrayList<>();
        rankAdapter = new RoomRankHeadAdapter(rankInfos, this);
        rankAdapter.setItemClickListener(new LivePlayerMenuListener(this));
        // The rank list scrolls horizontally, so it gets its own LinearLayoutManager; the chat
        // list keeps the default vertical one.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rankList.setLayoutManager(manager);
        rankList.setAdapter(rankAdapter);

    }

    @Override
    public void initListeners() {
        roomMoneyLayout.setOnClickListener(this);
        attentionView.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        likeIcon.setOnClickListener(this);
        moneyIcon.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        headIcon.setOnClickListener(this);
        vChatLayout.setOnClickListener(this);
        closeEventLayout.setOnClickListener(this);
        // The presenter is created here, so livePresenter stays null until initViews has run.
        // setPlayView comes before loadRoomInfo so the presenter has the video view before it
        // loads the room.
        livePresenter = new LiveRoomPresenter(this, this);
        livePresenter.setPlayView(mainPlayer);
        livePresenter.loadRoomInfo(roomId);
    }

    @Override
    public void onClick(View v) {
        // Every registered view routes here and is passed straight to the presenter; this activity
        // does no click handling of its own.
        livePresenter.onClick(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        livePresenter.onResume();
        // Acquiring here and releasing in onPause holds the lock only while the activity is in the
        // foreground. The pairing also matches each release to an earlier acquire, because
        // releasing a reference-counted lock that is not held throws.
        if (null != wakeLock) {
            wakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != wakeLock) {
            wakeLock.release();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        livePresenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        livePresenter.release();
    }

    @Override
    public void onPlayResume() {
        flowLikeView.addFlowLike();
    }

    @Override
    public void showRankList(List<RankInfo> list) {
        // Replaces the contents of rankInfos in place. rankInfos is the same list object given to
        // RoomRankHeadAdapter, so notifyDataSetChanged redraws from the new entries.
        rankInfos.clear();
        rankInfos.addAll(list);
        rankAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendChat(ChatBean b) {
        // Chat beans are not added to chatMessages here. They go to messageHandler as what=1 and
        // are handled in posting order along with the other messages.
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putSerializable("data", b);
        msg.setData(data);
        msg.what = 1;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void showViewerLeft(ChatBean b) {
        // Same packing as appendChat, with what=3.
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putSerializable("data", b);
        msg.setData(data);
        msg.what = 3;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void showGift(ChatBean b) {
        // A label counts as free only while INVISIBLE, the state initViews leaves it in. If
        // neither label is free, the gift waits in pendingChats.
        if (giftLabel.getVisibility() != View.INVISIBLE
                && secondGiftLabel.getVisibility() != View.INVISIBLE) {
            pendingChats.add(b);
        } else {
            // A free label does not let a gift jump the queue. Message 5 is posted only when
            // pendingChats is empty; otherwise the gift is appended behind the ones already
            // waiting.
            if (pendingChats.size() == 0) {
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putSerializable("data", b);
                msg.setData(data);
                msg.what = 5;
                messageHandler.sendMessage(msg);
            } else {
                pendingChats.add(b);
            }
        }

        // Gift images are looked up on external storage by zip name: a zip name of "rose" gives
        // "<external storage>/rose/icon". A gift whose folder is missing or holds no files gets
        // only the label and nothing for gifView.
        String parentPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + b.getZip_name() + "/icon";
        File parent = new File(parentPath);
        if (parent.exists()) {
            File[] files = FileUtils.listFiles(parent);
            if (files != null && files.length > 0) {
                // gifView is free only when GONE, so a VISIBLE or INVISIBLE gifView queues the
                // gift in pendingGifts. Message 9 follows the same ordering rule as the labels: it
                // is posted only while that queue is empty.
                if (gifView.getVisibility() != View.GONE) {
                    pendingGifts.add(b);
                } else {
                    if (pendingGifts.size() == 0) {
                        Message msg = new Message();
                        Bundle data = new Bundle();
                        data.putSerializable("data", b);
                        msg.setData(data);
                        msg.what = 9;
                        messageHandler.sendMessage(msg);
                    } else {
                        pendingGifts.add(b);
                    }
                }
            }
        }
    }

    @Override
    public void showLike() {
        // Carries no Bundle; what=8 alone is the whole message.
        Message msg = new Message();
        msg.what = 8;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void showWheat(WheatBean bean) {
        // Same packing as appendChat, with the WheatBean and what=10.
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putSerializable("data", bean);
        msg.setData(data);
        msg.what = 10;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void showQuestion(QuestionBean bean) {
        // Same packing as appendChat, with the QuestionBean and what=22.
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putSerializable("data", bean);
        msg.setData(data);
        msg.what = 22;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void onReconnect() {
        // The first wheat slot is made visible before startLinkMic receives its view, and
        // vChatLayout is hidden. onPlayError reverses these same three visibility changes.
        wheatLayout.setVisibility(View.VISIBLE);
        wheatPlayer.setVisibility(View.VISIBLE);
        vChatLayout.setVisibility(View.GONE);
        livePresenter.startLinkMic(wheatPlayer);
    }

    @Override
    public void onPlayError() {
        AppLog.logError("push", "aaaaaa");
        wheatLayout.setVisibility(View.GONE);
        wheatPlayer.setVisibility(View.GONE);
        vChatLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayPause() {
        // Reloads the room using the same roomId read from the intent in onCreate.
        livePresenter.loadRoomInfo(roomId);
    }

    @Override
    public void showPlayerInfo(LivePlayerInfo info) {
        playerInfo = info;
        nicknameView.setText(info.getNickname());
        Glide.with(this).load(info.getAvatar()).into(headIcon);
        // is_follow, live_type and link_mic are compared with "…".equals, so a null value takes
        // the else path instead of throwing. Only live_type "2" changes the share icon, and
        // nothing here makes it visible again.
        if ("1".equals(info.getIs_follow())) {
            attentionView.setVisibility(View.GONE);
        } else {
            attentionView.setVisibility(View.VISIBLE);
        }
        if ("2".equals(info.getLive_type())) {
            shareIcon.setVisibility(View.GONE);
        }
        if ("1".equals(info.getLink_mic())) {
            vChatLayout.setVisibility(View.VISIBLE);
        } else {
            vChatLayout.setVisibility(View.GONE);
        }
        // The count is added to, not replaced. With nums "12", the first call shows "12人在观看" and a
        // second call with "12" shows "24人在观看". Integer.parseInt throws NumberFormatException if
        // nums is null or not a decimal integer.
        viewerCount += Integer.parseInt(info.getNums());
        roomPeopleView.setText(viewerCount + "人在观看");
        roomMoney.setText(info.getVotes_total());
    }

    @Override
    public void setMicEnabled(boolean b) {
        // Only hides the follow button; false leaves its visibility unchanged.
        if (b) {
            attentionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnlineCount(int index) {
        // Index 0 stops the second wheat slot and index 1 the third; any other index does nothing.
        // setLikeCount starts the same slots with the same mapping.
        switch (index) {
            case 0:
                wheatLayout2.setVisibility(View.GONE);
                wheatPlayer2.setVisibility(View.GONE);
                livePresenter.stopWheatPlay(0);
                break;
            case 1:
                wheatLayout3.setVisibility(View.GONE);
                wheatPlayer3.setVisibility(View.GONE);
                livePresenter.stopWheatPlay(1);
                break;
        }
    }

    @Override
    public void setLikeCount(int index) {
        AppLog.logError("assss", "" + index);
        // Mirrors setOnlineCount, except each slot is made visible before startWheatPlay receives
        // its view; other indexes do nothing.
        switch (index) {
            case 0:
                wheatLayout2.setVisibility(View.VISIBLE);
                wheatPlayer2.setVisibility(View.VISIBLE);
                livePresenter.startWheatPlay(0, wheatPlayer2);
                break;
            case 1:
                wheatLayout3.setVisibility(View.VISIBLE);
                wheatPlayer3.setVisibility(View.VISIBLE);
                livePresenter.startWheatPlay(1, wheatPlayer3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1007 returns the follow state in the "attention" boolean extra. A result without
        // intent data leaves the button as it is.
        if (requestCode == 1007 && data != null) {
            if (data.getBooleanExtra("attention", false)) {
                attentionView.setVisibility(View.GONE);
            } else {
                attentionView.setVisibility(View.VISIBLE);
            }
        }
        // Every result, whatever its request code, is also forwarded to UMShareAPI so the share
        // SDK receives its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, the presenter is released here and the activity finished before super.onKeyDown
        // runs, instead of waiting for onDestroy.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            livePresenter.release();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
