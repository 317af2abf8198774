/*
 * Anchor-side live-stream screen. It starts in a preview layout, asks StartLivePresenter to load
 * the room for the launch type and attach the local camera to selfVideoView, and switches to the
 * push layout once the presenter calls showLiveRoom. From then on the presenter drives it through
 * the LiveRoomView and ChatView callbacks. Chat, gifts, likes, co-host (wheat) updates and
 * questions are wrapped in Messages and posted to messageHandler, while the three wheat video
 * slots are shown or hidden by number. Clicks on the views wired in bindListeners go to the
 * presenter, and while live the back key sends a close request instead of leaving the screen.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.ChatBean;
import com.norvarel.xingshuo.m.bean.LiveRoomInfo;
import com.norvarel.xingshuo.m.bean.QuestionBean;
import com.norvarel.xingshuo.m.bean.RankInfo;
import com.norvarel.xingshuo.m.bean.Skinbean;
import com.norvarel.xingshuo.m.bean.StartLiveInfo;
import com.norvarel.xingshuo.m.bean.WheatBean;
import com.norvarel.xingshuo.presenter.StartLivePresenter;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.dialog.RedPacketDialog;
import com.norvarel.xingshuo.ui.listener.ChatView;
import com.norvarel.xingshuo.ui.listener.LiveRoomView;
import com.norvarel.xingshuo.v.adapter.ChatAdapter;
import com.norvarel.xingshuo.v.adapter.RoomRankHeadAdapter;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.FileUtils;
import com.norvarel.xingshuo.view.utils.FlowLikeView;
import com.norvarel.xingshuo.view.utils.JsonPayload;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class StartLiveActivity extends BaseActivity implements LiveRoomView, ChatView, View.OnClickListener {
    /**
     * Set only in showLiveRoom. While true, the back key sends a close-live request instead of
     * leaving.
     */
    private boolean isLive;
    LinearLayout roomMoneyLayout;
    RecyclerView bankList;
    RoomRankHeadAdapter rankAdapter;
    List<RankInfo> rankInfos;
    ImageView moreButton;
    ImageView vchatBackground;
    ConstraintLayout wheatLayout1;
    ConstraintLayout wheatLayout2;
    ConstraintLayout wheatLayout3;
    LinearLayout closeEvent;
    LinearLayout closeEvent1;
    LinearLayout closeEvent2;
    FlowLikeView flowLikeView;
    TXCloudVideoView wheatVideoView1;
    TXCloudVideoView wheatVideoView2;
    TXCloudVideoView wheatVideoView3;
    ConstraintLayout vchatLayout;
    LinearLayout conversionLayout;
    LinearLayout closeLayout;
    LiveRoomInfo liveRoomInfo;
    PercentTextView startText;
    StartLivePresenter livePresenter;
    PercentTextView timeText;
    TXCloudVideoView selfVideoView;
    RecyclerView chatList;
    ChatAdapter chatAdapter;
    ImageView chatButton;
    ImageView redSendIcon;
    ImageView shareButton;
    ImageView skinButton;
    ImageView switchButton;
    ImageView gifView;
    ImageView msgButton;
    CircleImageView userHead;
    PercentTextView userName;
    PercentTextView roomId;
    PercentTextView onlineText;
    EditText titleEdit;
    LinearLayout gifContainer;
    LinearLayout closeLayouts;
    ImageView rightImg;
    LinearLayout wxLayout;
    LinearLayout wxFriendLayout;
    ConstraintLayout previewLayout;
    ConstraintLayout pushLiveLayout;
    LinearLayout bottomLayout;
    TextView roomMoneyText;
    Skinbean skinBean;
    /**
     * Full wake lock, null when no PowerManager is available. It is acquired in onResume and
     * released in onPause, so the screen is kept on only while the activity is in front.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Launch type from the "type" extra. It is compared against "1", "2", "8" and "9" in
     * bindListeners and passed to every loadLiveList call.
     */
    private String liveType;
    /**
     * Current co-host entries. getWheatList returns this same list, and removeWheatByUid and
     * setMicStatus shrink it.
     */
    List<WheatBean> wheatBeans;
    View firstGiftView;
    View secondGiftView;
    CircleImageView firstGiftHead;
    PercentTextView firstGiftName;
    PercentTextView firstGiftContent;
    CircleImageView secondGiftHead;
    PercentTextView secondGiftName;
    PercentTextView secondGiftContent;
    /**
     * pendingZipChats queues gifts whose effect files exist but cannot play at once; pendingChats
     * queues gifts waiting for a free label slot. Both keep arrival order, because showGift
     * appends whenever a queue is non-empty.
     */
    List<ChatBean> pendingZipChats;
    List<ChatBean> pendingChats;
    int onlineCount;
    int wheatIndex;
    LinearLayout skinLayout;
    List<ChatBean> barrageList;
    List<ChatBean> chatMessages;
    RedPacketDialog wheatHelper;
    /**
     * Created when the activity object is built, so it exists before onCreate and before any
     * callback posts to it.
     */
    Handler messageHandler = new LiveMessageHandler(this);

    /**
     * Shows a loading dialog, then sends the user token, the co-host id and a fixed 360 by 640
     * size. The dialog and the id are handed to DownloadDataListener, which receives the response.
     */
    public void kickWheatUser(String min_anchor_id) {

        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(this));
        map.put("min_anchor_id", min_anchor_id);
        map.put("width", "360");
        map.put("height", "640");
        JsonDataConfig.eventhewheatDelete(map, new DownloadDataListener(this, loadingDialog, min_anchor_id));
    }

    /**
     * Drops entries whose uid matches. TextUtils.equals is used, so a null uid matches only a null
     * uid. When the list ends up empty, the co-host background and message button are hidden.
     */
    public void removeWheatByUid(String uid) {
        for (int i = 0; i < wheatBeans.size(); i++) {
            if (TextUtils.equals(uid, wheatBeans.get(i).getUid())) {
                wheatBeans.remove(i);
            }
        }
        if (wheatBeans.size() == 0) {
            vchatBackground.setVisibility(View.GONE);
            msgButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livepush);
        // FULL_WAKE_LOCK keeps the screen on while held. The lock is only created here, not
        // acquired.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
        // liveType must be set before initViews, which passes it to loadLiveList and to the type
        // checks in bindListeners.
        liveType = getIntent().getStringExtra("type");
        // The queues and the wheat list are created before initViews, so they already exist when
        // the presenter starts loading there.
        pendingChats = new ArrayList<>();
        barrageList = new ArrayList<>();
        pendingZipChats = new ArrayList<>();
        wheatBeans = new ArrayList<>();
        initViews();
    }

    @Override
    public void initViews() {
        roomMoneyText = findViewById(R.id.roommoney);
        roomMoneyLayout = findViewById(R.id.roommoneyll);
        bankList = findViewById(R.id.bank);
        moreButton = findViewById(R.id.more);
        vchatBackground = findViewById(R.id.vchatbg);
        closeEvent = findViewById(R.id.closeevent);
        closeEvent1 = findViewById(R.id.closeevent1);
        closeEvent2 = findViewById(R.id.closeevent2);
        wheatVideoView1 = findViewById(R.id.wheatsfv);
        wheatVideoView2 = findViewById(R.id.wheatsfv1);
        wheatVideoView3 = findViewById(R.id.wheatsfv2);
        wheatLayout1 = findViewById(R.id.wheatcl);
        wheatLayout2 = findViewById(R.id.wheatcl1);
        wheatLayout3 = findViewById(R.id.wheatcl2);
        skinLayout = findViewById(R.id.skinll);
        gifView = findViewById(R.id.gifview);
        msgButton = findViewById(R.id.msg);
        vchatLayout = findViewById(R.id.vchat);
        conversionLayout = findViewById(R.id.conversionll);
        closeLayout = findViewById(R.id.closell);
        gifContainer = findViewById(R.id.gifcontainer);
        rightImg = findViewById(R.id.rightimg);
        wxLayout = findViewById(R.id.wx);
        wxFriendLayout = findViewById(R.id.wxfreind);
        titleEdit = findViewById(R.id.title);
        timeText = findViewById(R.id.time);
        startText = findViewById(R.id.start);
        selfVideoView = findViewById(R.id.sfv);
        chatList = findViewById(R.id.chatlist);
        chatButton = findViewById(R.id.chat);
        redSendIcon = findViewById(R.id.redsendname);
        shareButton = findViewById(R.id.share);
        skinButton = findViewById(R.id.skin);
        flowLikeView = findViewById(R.id.flv);
        switchButton = findViewById(R.id.switchll);
        userHead = findViewById(R.id.userhead);
        userName = findViewById(R.id.username);
        roomId = findViewById(R.id.roomid);
        onlineText = findViewById(R.id.online);
        closeLayouts = findViewById(R.id.closells);
        previewLayout = findViewById(R.id.preiview);
        pushLiveLayout = findViewById(R.id.pushlive);
        bottomLayout = findViewById(R.id.linearLayout3);

        // Both gift labels are inflated without a parent and then added to gifContainer. They
        // start INVISIBLE, not GONE, because showGift treats INVISIBLE as a free slot.
        firstGiftView = LayoutInflater.from(this).inflate(R.layout.giftlable, null);
        firstGiftHead = firstGiftView.findViewById(R.id.head);
        firstGiftName = firstGiftView.findViewById(R.id.redsendname);
        firstGiftContent = firstGiftView.findViewById(R.id.content);

        secondGiftView = LayoutInflater.from(this).inflate(R.layout.giftlable, null);
        secondGiftHead = secondGiftView.findViewById(R.id.head);
        secondGiftName = secondGiftView.findViewById(R.id.redsendname);
        secondGiftContent = secondGiftView.findViewById(R.id.content);
        gifContainer.addView(firstGiftView);
        gifContainer.addView(secondGiftView);
        firstGiftView.setVisibility(View.INVISIBLE);
        secondGiftView.setVisibility(View.INVISIBLE);
        // chatMessages is the adapter's backing list, so it must exist before ChatAdapter is
        // built.
        chatMessages = new ArrayList<>();
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new ChatAdapter(chatMessages, this);
        chatAdapter.setItemClickListener(new WheatClickListener(this));
        chatList.setAdapter(chatAdapter);
        // The presenter is built only after every view is found. It then loads the room for
        // liveType and attaches the local preview before clicks are wired.
        livePresenter = new StartLivePresenter(this, this);
        livePresenter.loadLiveList(liveType);
        livePresenter.initLocalView(selfVideoView);
        bindListeners();
        // rankAdapter shares rankInfos; showRankList fills this same list and notifies the
        // adapter.
        rankInfos = new ArrayList<>();
        rankAdapter = new RoomRankHeadAdapter(rankInfos, this);
        rankAdapter.setItemClickListener(new ShowShareDialogListener(this));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bankList.setLayoutManager(manager);
        bankList.setAdapter(rankAdapter);
        // Shows 0 until showLiveRoom puts the room's votes total here.
        roomMoneyText.setText("0");

    }

    @Override
    public void bindListeners() {
        // Each registered view routes to onClick, which hands it to the presenter; this class does
        // not branch on view ids.
        roomMoneyLayout.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        msgButton.setOnClickListener(this);
        skinLayout.setOnClickListener(this);
        vchatLayout.setOnClickListener(this);
        conversionLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        startText.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        redSendIcon.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        wxFriendLayout.setOnClickListener(this);
        skinButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        closeLayouts.setOnClickListener(this);
        rightImg.setOnClickListener(this);
        closeEvent.setOnClickListener(this);
        closeEvent1.setOnClickListener(this);
        closeEvent2.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        // Type "1" locks the title and shows share. "2" does the same, and also hides the start
        // time and shows rightImg. "8" and "9" unlock the title with a hint and hide the time. Any
        // other type keeps the layout defaults.
        if ("1".equals(liveType)) {
            titleEdit.setEnabled(false);
            shareButton.setVisibility(View.VISIBLE);
        }
        if ("2".equals(liveType)) {
            titleEdit.setEnabled(false);

            timeText.setVisibility(View.GONE);
            rightImg.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
        }
        if ("9".equals(liveType) || "8".equals(liveType)) {
            titleEdit.setEnabled(true);
            timeText.setVisibility(View.GONE);
            titleEdit.setHint("给直播写个标题吧");
            shareButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {

        livePresenter.onViewClick(view);
    }

    @Override
    public void showStartLive(StartLiveInfo startLiveInfo) {
        titleEdit.setText(startLiveInfo.getTitle());
        timeText.setText(startLiveInfo.getStart_time());
    }

    @Override
    public void setRoomTitle(String title) {
        titleEdit.setText(title);
    }

    @Override
    public void showLiveRoom(LiveRoomInfo liveRoomInfo) {
        // isLive is set together with liveRoomInfo, so when onKeyDown sees isLive it can read the
        // anchor uid from the stored room.
        isLive = true;
        this.liveRoomInfo = liveRoomInfo;
        previewLayout.setVisibility(View.GONE);
        pushLiveLayout.setVisibility(View.VISIBLE);
        Glide.with(this).load(liveRoomInfo.getAvatar()).into(userHead);
        userName.setText(liveRoomInfo.getNickname());
        // The room number shown is the locally saved uid, not a value from liveRoomInfo.
        roomId.setText("房间号" + SaveInfo.getUid(this));
        // The socket is opened only once the room exists and the push layout is showing.
        livePresenter.initSocket(this);
        onlineText.setText(onlineCount + "人在观看");
        // Link_mic equal to "1" shows the co-host entry. Any other value, including null, hides
        // it.
        if ("1".equals(liveRoomInfo.getLink_mic())) {
            vchatLayout.setVisibility(View.VISIBLE);
        } else {
            vchatLayout.setVisibility(View.GONE);
        }
        roomMoneyText.setText(liveRoomInfo.getVotes_total());
    }

    /**
     * The number picks a co-host slot. A value of 1, 2 or 3 shows that slot's layout and video
     * view; any other value is only logged.
     */
    @Override
    public void setOnlineCount(int online_count) {
        AppLog.logError("ssssssss", online_count + "");
        switch (online_count) {
            case 1:
                wheatLayout1.setVisibility(View.VISIBLE);
                wheatVideoView1.setVisibility(View.VISIBLE);
                break;
            case 2:
                wheatLayout2.setVisibility(View.VISIBLE);
                wheatVideoView2.setVisibility(View.VISIBLE);
                break;
            case 3:
                wheatLayout3.setVisibility(View.VISIBLE);
                wheatVideoView3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Reverse of setOnlineCount: a value of 1, 2 or 3 hides that slot's layout and video view, and
     * other values do nothing.
     */
    @Override
    public void setLikeCount(int like_count) {
        switch (like_count) {
            case 1:
                wheatLayout1.setVisibility(View.GONE);
                wheatVideoView1.setVisibility(View.GONE);
                break;
            case 2:
                wheatLayout2.setVisibility(View.GONE);
                wheatVideoView2.setVisibility(View.GONE);
                break;
            case 3:
                wheatLayout3.setVisibility(View.GONE);
                wheatVideoView3.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showRankList(List<RankInfo> rankInfos) {
        // Appends rather than replaces, so two calls show both batches.
        this.rankInfos.addAll(rankInfos);
        rankAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the co-host background and message button, the same step removeWheatByUid takes when
     * its list empties.
     */
    @Override
    public void checkStartActivity() {
        vchatBackground.setVisibility(View.GONE);
        msgButton.setVisibility(View.GONE);
    }

    @Override
    public List<WheatBean> getWheatList() {
        return wheatBeans;
    }

    /**
     * Returns whatever text is currently in the title box.
     */
    @Override
    public String getRoomId() {
        return titleEdit.getText().toString();
    }

    /**
     * Slot numbers run from 1: 1 to 3 map to the three wheat video views, and any other number
     * gives null, so callers must check.
     */
    @Override
    public TXCloudVideoView getVideoView(int i) {
        if (i == 1) {
            return wheatVideoView1;
        } else if (i == 2) {
            return wheatVideoView2;
        } else if (i == 3) {
            return wheatVideoView3;
        }
        return null;
    }

    /**
     * i is a list position, not a slot number. A position outside the list throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void setMicStatus(int i) {
        wheatBeans.remove(i);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppLog.logError("kkkkkkkk", "2222222222");
    }

    /**
     * The presenter pauses first, then the wake lock is released so the screen may sleep while
     * hidden. onResume redoes both in the same order.
     */
    @Override
    protected void onPause() {
        super.onPause();
        livePresenter.onPause();
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        livePresenter.onResume();
        if (wakeLock != null) {
            wakeLock.acquire();
        }

    }

    /**
     * The presenter releases its resources before the activity itself is torn down.
     */
    @Override
    protected void onDestroy() {
        livePresenter.release();
        super.onDestroy();
    }

    /**
     * chatMessages is not touched here. The bean travels in the message Bundle under "data" with
     * code 1, and messageHandler applies it.
     */
    @Override
    public void appendChat(ChatBean chatBean) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", chatBean);
        message.setData(bundle);
        message.what = 1;
        messageHandler.sendMessage(message);
    }

    /**
     * is_send true posts code 1, the same message appendChat sends; false posts code 3. In both
     * cases the bean is under "data".
     */
    @Override
    public void appendChatAndScroll(ChatBean chatBean, boolean is_send) {
        if (is_send) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", chatBean);
            message.setData(bundle);
            message.what = 1;
            messageHandler.sendMessage(message);
        } else {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", chatBean);
            message.setData(bundle);
            message.what = 3;
            messageHandler.sendMessage(message);
        }
    }

    /**
     * There are two gift label slots, and a slot counts as free when INVISIBLE. With both busy,
     * the gift is queued. With a slot free, it is posted as code 5 only if nothing is already
     * queued; otherwise it joins the queue so that earlier gifts show first. Example: slot one
     * showing, slot two INVISIBLE and two gifts queued, so the new gift becomes third in the
     * queue.
     */
    @Override
    public void showGift(ChatBean chatBean) {
        //礼物显示
        if (firstGiftView.getVisibility() != View.INVISIBLE
                && secondGiftView.getVisibility() != View.INVISIBLE) {
            pendingChats.add(chatBean);
        } else {
            if (pendingChats.size() == 0) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", chatBean);
                message.setData(bundle);
                message.what = 5;
                messageHandler.sendMessage(message);
            } else {
                pendingChats.add(chatBean);
            }
        }

        //特效显示
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + chatBean.getZip_name() + "/icon";
        // An effect is considered only when an "icon" folder named after the gift's zip exists
        // under external storage and holds files. Gifts without one get no effect.
        File zipFile = new File(filePath);
        AppLog.logError("zip", zipFile.exists() + "");
        if (zipFile.exists()) {
            File[] file = FileUtils.listFiles(zipFile);
            AppLog.logError("zip", file.length + "");
            if (file != null && file.length > 0) {
                // gifView being GONE means no effect is playing. The gift is posted as code 9 only
                // when that is so and the effect queue is empty; in every other case it is queued,
                // keeping order as with the labels.
                if (gifView.getVisibility() == View.GONE) {
                    if (pendingZipChats.size() == 0) {
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", chatBean);
                        message.setData(bundle);
                        message.what = 9;
                        messageHandler.sendMessage(message);
                    } else {
                        pendingZipChats.add(chatBean);
                    }
                } else {
                    pendingZipChats.add(chatBean);
                }
            }

        }
    }

    /**
     * Carries no data: code 8 is posted and the ChatBean is not used.
     */
    @Override
    public void showLike(ChatBean chatBean) {
        Message message = new Message();
        message.what = 8;
        messageHandler.sendMessage(message);
    }

    /**
     * The co-host update goes to messageHandler as code 10 with the bean under "data".
     */
    @Override
    public void updateWheat(WheatBean wheatBean) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", wheatBean);
        message.setData(bundle);
        message.what = 10;
        messageHandler.sendMessage(message);
    }

    /**
     * The question goes to messageHandler as code 22 with the bean under "data".
     */
    @Override
    public void showQuestion(QuestionBean questionBean) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", questionBean);
        message.setData(bundle);
        message.what = 22;
        messageHandler.sendMessage(message);
    }

    /**
     * Only while live does back behave differently. It sends a close-live request with the anchor
     * uid from the room's socket handle and the token, and CloseLiveConfirmListener handles the
     * result. It returns false without calling super, so the activity stays open. Before going
     * live, and for every other key, default handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (isLive) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Map<String, String> map = new HashMap<>();
                map.put("anchor_id", liveRoomInfo.getSocket_handle().getUid());
                map.put("UserToken", SaveInfo.getToken(this));
                JsonDataConfig.closeLiveState(this, map, new CloseLiveConfirmListener(this));
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Request code 1000 reloads the room for the same type. UMShareAPI gets every result whatever
     * the code, so share flows started from this screen can complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            livePresenter.loadLiveList(liveType);
        }

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This callback and the ones after it have empty bodies, so errors, raw payloads, chat toggles
     * and clear events that reach this view have no effect.
     */
    @Override
    public void showErrorMessage(int code, String message) {

    }

    @Override
    public void handleJsonPayload(JsonPayload payload) {

    }

    @Override
    public void handleJsonChat(JsonPayload payload, ChatBean data) {

    }

    @Override
    public void parseJsonPayload(JsonPayload payload) throws JSONException {

    }

    @Override
    public void setChatEnabled(boolean isEnabled) {

    }

    @Override
    public void onChatCleared() {

    }
}
