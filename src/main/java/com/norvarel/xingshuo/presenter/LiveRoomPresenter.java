/*
 * Runs a viewer's live room: it fetches the room info, plays the anchor's stream, turns view
 * clicks into dialogs and requests, and takes part in mic linking with up to two other users.
 * Small listener classes in this package read and write its package-private fields directly. That
 * makes liveInfo, chatClient, giftDialog, micRequestDialog, wheatInfo, busy, wheatList and the two
 * slot flags shared state. Most clicks read liveInfo or chatClient, so they rely on the first
 * room-info response having arrived. Mic-link events come in through onWheatMessage, and wheatList
 * with leftOccupied and rightOccupied records which remote stream sits in slot 0 or slot 1.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.ChatBean;
import com.norvarel.xingshuo.m.bean.LivePlayerInfo;
import com.norvarel.xingshuo.m.bean.QuestionBean;
import com.norvarel.xingshuo.m.bean.WheatBean;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.norvarel.xingshuo.view.activity.RoomRankActivity;
import com.norvarel.xingshuo.view.activity.TeacherActivity;
import com.norvarel.xingshuo.dialog.GiftDialog;
import com.norvarel.xingshuo.dialog.ChatInputDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.dialog.MicRequestDialog;
import com.norvarel.xingshuo.dialog.ShareDialog;
import com.norvarel.xingshuo.ui.listener.ChatView;
import com.norvarel.xingshuo.ui.listener.LivePlayerView;
import com.norvarel.xingshuo.ui.listener.PlayerCallback;
import com.norvarel.xingshuo.ui.listener.WheatEventListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.ChatSocketClient;
import com.norvarel.xingshuo.view.utils.JsonPayload;
import com.norvarel.xingshuo.view.utils.PlayerController;
import com.norvarel.xingshuo.view.utils.PushPlayer;
import com.norvarel.xingshuo.view.utils.RoomHelper;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * The main player, both slot players and the pusher all take this object as their listener, so
 * their events arrive at the same callback methods.
 */
public class LiveRoomPresenter implements PlayerCallback, WheatEventListener, ChatView {
    /**
     * Plays the anchor's main stream. startLinkMic switches it to the mic pull address, and
     * handleUserLeave switches it back to the main pull address.
     */
    PushPlayer streamPlayer;
    /**
     * Receives the message that onPushBegin posts and sends the push URLs over the socket; release
     * sets it to null.
     */
    Handler pushHandler = new PushHandler(this);
    MicRequestDialog micRequestDialog;
    Activity activity;
    LivePlayerView livePlayerView;
    LivePlayerInfo liveInfo;
    /**
     * Stays true until the first room-info response succeeds. EnterLiveListener uses it both to
     * run the one-time setup and to choose its error path.
     */
    boolean firstLoad = true;
    ChatSocketClient chatClient;
    String anchorId;
    /**
     * Stops a second dialog or follow request from starting while one is open or pending. onClick
     * sets it, and dismiss or request listeners clear it.
     */
    boolean busy;
    /**
     * Remote mic streams, each with its slot position. Entries are added by action 4 and by
     * WheatListListener, and removed by stopWheatPlay.
     */
    List<WheatBean> wheatList;
    /**
     * This user's own mic-link info from the mic-address request; startLinkMic reads its push URL,
     * and PushHandler reads its play and push URLs.
     */
    WheatBean wheatInfo;
    /**
     * A new remote stream takes slot 0 if leftOccupied is false, otherwise slot 1 if rightOccupied
     * is false.
     */
    boolean leftOccupied;
    boolean rightOccupied;
    private PlayerController playerController;
    private TXCloudVideoView previewView;
    private RoomHelper helper;
    private PushPlayer leftPlayer;
    private PushPlayer rightPlayer;
    /**
     * True from startLinkMic until handleUserLeave runs for the own uid. Action 4 records other
     * users' streams only while this is true.
     */
    private boolean micPushing;
    /**
     * Lets the like chat line go out only once per presenter; later taps send only the light
     * event.
     */
    private boolean likeAvailable = true;
    private boolean restarting;
    GiftDialog giftDialog;
    private LoadingDialog loadingDialog;

    public LiveRoomPresenter(Activity activity, LivePlayerView livePlayerView) {
        this.activity = activity;
        this.livePlayerView = livePlayerView;
        wheatList = new ArrayList<>();
        streamPlayer = new PushPlayer(activity);
    }

    public ChatSocketClient getChatClient() {
        return chatClient;
    }

    @Override
    public void onPlayProgress(int progress, int duration, int playable) {

    }

    /**
     * Stores the anchor id, which later requests and clicks reuse, then asks for the room info.
     * EnterLiveListener handles the answer.
     */
    public void loadRoomInfo(String anchorId) {
        this.anchorId = anchorId;
        Map<String, String> map = new HashMap<String, String>();
        map.put("anchor_id", anchorId);
        map.put("UserToken", SaveInfo.getToken(activity));
        JsonDataConfig.enterLive(map, new EnterLiveListener(this));
    }

    /**
     * Requests page 1 of the viewer list for the current stream. It reads liveInfo, so
     * EnterLiveListener calls it only after storing that info.
     */
    public void loadRoomPeople() {
        Map<String, String> map = new HashMap<>();
        map.put("stream", liveInfo.getStream());
        map.put("page", "1");
        JsonDataConfig.roomPe0pleList(activity, map, new RoomPeopleListener(this));
    }

    /**
     * Binds the main player to its view and sends its events to this presenter.
     */
    public void setPlayView(TXCloudVideoView previewView) {
        streamPlayer.setPlayerView(previewView);
        streamPlayer.setListener(this);
    }

    @Override
    public void handleJsonPayload(JsonPayload payload) {
    }

    @Override
    public void handleJsonChat(JsonPayload payload, ChatBean chatBean) {
    }

    @Override
    public void setChatEnabled(boolean bEnabled) {
    }

    @Override
    public void parseJsonPayload(JsonPayload payload) throws JSONException {
    }

    @Override
    public void onChatCleared() {
    }

    /**
     * Dispatches clicks by view id. The gift, mic, chat-input and share dialogs and the follow
     * request share the busy flag, so only one of them runs at a time.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headll:
                // The teacher page opens only for live type "1", started for a result with request
                // code 1007.
                if (!"1".equals(liveInfo.getLive_type())) {
                    return;
                }
                //老师主页
                Intent intent = new Intent(activity, TeacherActivity.class);
                intent.putExtra("id", anchorId);
                activity.startActivityForResult(intent, 1007);
                break;

            case R.id.roommoneyll:
                Intent rank = new Intent(activity, RoomRankActivity.class);
                rank.putExtra("id", anchorId);
                activity.startActivity(rank);
                break;

            case R.id.like:
                // The chat line goes out on the first tap only, while sendLight runs on every tap.
                if (likeAvailable) {
                    likeAvailable = false;
                    chatClient.sendMessage("给主播点了大大的赞", "1");
                }
                chatClient.sendLight();
                break;

            case R.id.close:
                // release stops the players and the socket before the activity finishes.
                release();
                activity.finish();
                break;

            case R.id.attention:
                // A user who must log in is sent to the login screen. Otherwise busy keeps a
                // second follow request from starting while one is pending.
                if (LoginChecker.needLogin(activity)) {
                    Intent login = new Intent(activity, LoginActivity.class);
                    activity.startActivity(login);
                } else {
                    if (!busy) {
                        busy = true;
                        Map<String, String> map = new HashMap<>();
                        map.put("anchor_id", anchorId);
                        JsonDataConfig.attention(activity, map, new FollowListener(this));
                    }
                }
                break;

            case R.id.money:
                if (busy) {
                    return;
                }
                busy = true;
                // A new GiftDialog is built for each opening, so GiftDismissListener reads the
                // selection and sent state of this dialog only.
                giftDialog = new GiftDialog(activity);
                giftDialog.setOnDismissListener(new GiftDismissListener(this));
                giftDialog.show();
                break;

            case R.id.vchat:
                if (busy) {
                    return;
                }
                busy = true;
                micRequestDialog = new MicRequestDialog(activity);
                micRequestDialog.setAcceptHeadUrl(liveInfo.getAvatar());
                micRequestDialog.setOnDismissListener(new DismissResetListener(this));
                // MicToggleListener turns the dialog's accept or cancel into a socket connect or
                // disconnect request.
                micRequestDialog.setCallback(new MicToggleListener(this));
                micRequestDialog.show();
                break;

            case R.id.chat:
                if (busy) {
                    return;
                }
                busy = true;
                ChatInputDialog inputDialog = new ChatInputDialog(activity);
                inputDialog.setListener(new ShareChannelListener(this));
                inputDialog.setOnDismissListener(new ResetBusyDismissListener(this));
                inputDialog.show();
                break;

            case R.id.share:
                if (busy) {
                    return;
                }
                busy = true;
                ShareDialog sharedialog = new ShareDialog(activity);
                // Description and title are set only for live types "1" and "0"; other types keep
                // the dialog's defaults.
                if ("1".equals(liveInfo.getLive_type())) {
                    sharedialog.setDescription(liveInfo.getNickname() + "正在进行" + liveInfo.getTitle() + "直播，快来学习(￣▽￣)");
                    sharedialog.setTitle(liveInfo.getTitle() + "正在直播");
                }
                if ("0".equals(liveInfo.getLive_type())) {
                    sharedialog.setDescription("王林先生正在进行" + liveInfo.getTitle() + "直播，快来点赞吧！");
                    sharedialog.setTitle("王林先生正在直播");
                }
                HashMap<String, String> sharemap = new HashMap<>();
                sharemap.put("id", liveInfo.getUser_id());
                // The share link is built from the anchor's user id.
                sharedialog.setShareUrl(JsonDataConfig.weburl(activity, HttpurlConfig.webshareAnchor, sharemap, false));
                sharedialog.setThumbUrl(liveInfo.getAvatar());
                sharedialog.setOnDismissListener(new LivePlayerShareDismissListener(this));
                sharedialog.show();
                break;

            case R.id.closeevent:
                // Tells the socket the link is over, then tears down the local mic state the same
                // way as when the own uid leaves.
                chatClient.sendDisconnectVideo();
                handleUserLeave(SaveInfo.getUid(activity));
                break;

        }
    }


    @Override
    public void showErrorMessage(int errCode, String errMsg) {
        // errCode 1 asks the view to check its activity start. errCode 0 pauses playback only when
        // errMsg equals the room's stream name, so errors for other streams leave playback
        // running.
        if (errCode == 1) {
            livePlayerView.checkStartActivity();
        }
        if (errCode == 0 && TextUtils.equals(liveInfo.getStream(), errMsg)) {
            livePlayerView.onPlayPause();
        }
    }

    public void onWheatMessage(WheatBean event) {
        // The action string is parsed as an int, so a non-numeric action throws. Actions other
        // than 2 to 6 are ignored.
        switch (Integer.parseInt(event.getAction())) {
            case 3:
                // Action 3 updates the request dialog's state only for messages sent to this user.
                if (TextUtils.equals(event.getTouid(), SaveInfo.getUid(activity))) {
                    micRequestDialog.updateState(true, event.getState());
                }
                break;

            case 2:
                // Action 2 for this user shows a connecting state, then fetches the mic address
                // from the sending anchor. WheatListListener keeps the event so it can read the
                // play items.
                if (SaveInfo.getUid(activity).equals(event.getTouid())) {
                    if (micRequestDialog != null && micRequestDialog.isShowing()) {
                        micRequestDialog.updateState(false, "连接中");
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("UserToken", SaveInfo.getToken(activity));
                    map.put("anchor_id", event.getUid());
                    JsonDataConfig.getEventhewheatAddress(map, new WheatListListener(this, event));
                }
                break;

            case 4:
                AppLog.logError("ccccc", leftOccupied + "  " + rightOccupied + event.getUid());

                // Action 4 from another user records that user's stream in the first free slot,
                // and only while this user is pushing.
                if (!TextUtils.equals(SaveInfo.getUid(activity), event.getUid())) {
                    if (micPushing) {
                        WheatBean bean = new WheatBean();
                        bean.setPlayurl(event.getPlayurl());
                        bean.setUid(event.getTouid());
                        if (!leftOccupied) {
                            leftOccupied = true;
                            bean.setPostion(0);
                        } else if (!rightOccupied) {
                            rightOccupied = true;
                            bean.setPostion(1);
                        }
                        wheatList.add(bean);

                        AppLog.logError("ccccc", leftOccupied + "  " + rightOccupied + " " + bean.getPostion());
                        // The view receives the chosen slot index through setLikeCount.
                        livePlayerView.setLikeCount(bean.getPostion());
                    }
                }

                break;
            // Action 6 uses the target uid and action 5 the sender uid. Both stop that user's slot
            // player and tell the view, in opposite order.
            case 6:
                handleUserLeave(event.getTouid());
                releaseWheatSlotByUid(event.getTouid());
                break;
            case 5:
                releaseWheatSlotByUid(event.getUid());
                handleUserLeave(event.getUid());
                break;
        }
    }

    /**
     * Stops the player and clears the view slot for each entry with this uid. It neither removes
     * entries nor resets the slot flags; stopWheatPlay does that.
     */
    public void releaseWheatSlotByUid(String uid) {
        for (int i = 0; i < wheatList.size(); i++) {
            if (TextUtils.equals(uid, wheatList.get(i).getUid())) {
                // Position 0 maps to leftPlayer and 1 to rightPlayer; setOnlineCount gets the same
                // index before the player stops.
                switch (wheatList.get(i).getPostion()) {
                    case 0:
                        if (leftPlayer != null) {
                            livePlayerView.setOnlineCount(0);
                            leftPlayer.stop();
                        }
                        break;

                    case 1:
                        if (rightPlayer != null) {
                            livePlayerView.setOnlineCount(1);
                            rightPlayer.stop();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Frees a slot: it clears the slot's flag, stops its player and drops wheatList entries with
     * that position, so the next remote stream can take it.
     */
    public void stopWheatPlay(int postion) {
        switch (postion) {
            case 0:
                leftOccupied = false;
                if (leftPlayer != null) {
                    leftPlayer.stop();
                }
                for (int i = 0; i < wheatList.size(); i++) {
                    if (wheatList.get(i).getPostion() == 0) {
                        wheatList.remove(i);
                    }
                }
                break;
            case 1:
                rightOccupied = false;
                if (rightPlayer != null) {
                    rightPlayer.stop();
                }
                for (int i = 0; i < wheatList.size(); i++) {
                    if (wheatList.get(i).getPostion() == 1) {
                        wheatList.remove(i);
                    }
                }
                break;
        }
    }

    /**
     * Marks the slot as taken, builds a fresh PushPlayer on the given view and plays each recorded
     * stream for that position. If wheatList has no entry for the slot yet, nothing plays.
     */
    public void startWheatPlay(int postion, TXCloudVideoView previewView) {
        switch (postion) {
            case 0:
                leftOccupied = true;
                leftPlayer = new com.norvarel.xingshuo.view.utils.PushPlayer(activity);
                leftPlayer.setPlayerView(previewView);
                leftPlayer.setListener(this);
                for (int i = 0; i < wheatList.size(); i++) {
                    AppLog.logError("ass", wheatList.get(i).getPostion() + "postion" + wheatList.get(i).getPlayurl());
                    if (wheatList.get(i).getPostion() == 0) {
                        leftPlayer.playMicStream(wheatList.get(i).getPlayurl());
                    }
                }
                break;
            case 1:
                rightOccupied = true;
                rightPlayer = new com.norvarel.xingshuo.view.utils.PushPlayer(activity);
                rightPlayer.setPlayerView(previewView);
                rightPlayer.setListener(this);
                for (int i = 0; i < wheatList.size(); i++) {
                    if (wheatList.get(i).getPostion() == 1) {
                        rightPlayer.playMicStream(wheatList.get(i).getPlayurl());
                    }
                }
                break;
        }
    }

    /**
     * For the own uid it ends the local link: it clears micPushing, stops the pusher, returns
     * streamPlayer to the main pull address and clears both slot flags. For example, with only
     * leftOccupied set, the view gets setOnlineCount(0) alone. For another uid it only passes each
     * matching entry's slot to the view, and wheatList and the flags stay unchanged.
     */
    public void handleUserLeave(String touid) {
        if (TextUtils.equals(touid, SaveInfo.getUid(activity))) {
            livePlayerView.onPlayError();
            micPushing = false;
            // playerController is null when no link was started, so the main stream restarts only
            // after a real push.
            if (playerController != null) {
                restarting = true;
                playerController.stopPush();
                previewView = null;
                playerController = null;
                streamPlayer.startPlay(liveInfo.getPull().getRtmp());
            }
            if (leftOccupied) {
                leftOccupied = false;
                livePlayerView.setOnlineCount(0);
            }
            if (rightOccupied) {
                rightOccupied = false;
                livePlayerView.setOnlineCount(1);
            }
        } else {
            // 他人
            for (int i = 0; i < wheatList.size(); i++) {
                if (touid.equals(wheatList.get(i).getUid())) {
                    livePlayerView.setOnlineCount(wheatList.get(i).getPostion());
                }
            }
        }
    }

    @Override
    public void showGift(ChatBean chatBean) {
        livePlayerView.showGift(chatBean);
    }

    @Override
    public void showLike(ChatBean chatBean) {
        livePlayerView.showLike();
    }

    @Override
    public void updateWheat(WheatBean wheatBean) {
        livePlayerView.showWheat(wheatBean);
    }

    @Override
    public void appendChat(ChatBean chatBean) {
        livePlayerView.appendChat(chatBean);
    }

    /**
     * true appends normally. false goes to the view's showViewerLeft.
     */
    @Override
    public void appendChatAndScroll(ChatBean chatBean, boolean disableColor) {
        if (disableColor) {
            livePlayerView.appendChat(chatBean);
        } else {
            livePlayerView.showViewerLeft(chatBean);
        }
    }

    @Override
    public void showQuestion(QuestionBean details) {
        livePlayerView.showQuestion(details);
    }

    @Override
    public void onPlayerFirstFrame() {
        AppLog.logError("mediaplayer", "firstframe");
    }

    @Override
    public void onPlayerBegin() {
        AppLog.logError("mediaplayer", "start");
    }

    @Override
    public void onPlayerEnd() {
        AppLog.logError("mediaplayer", "end");
    }

    @Override
    public void onPlayerConnect() {
    }

    @Override
    public void onPlayerStreamBegin() {
    }

    /**
     * Posting to the handler moves the socket send onto the Looper the presenter was built on,
     * where PushHandler reads wheatInfo.
     */
    @Override
    public void onPushBegin() {
        AppLog.logError("push", "begin");
        pushHandler.sendEmptyMessage(0);
    }

    @Override
    public void onPushConnect() {
    }

    @Override
    public void onPushCameraOpened() {
    }

    @Override
    public void onPushCameraError() {
    }

    @Override
    public void onPushMicError() {
    }

    @Override
    public void onPushDisconnect() {
    }

    @Override
    public void onPushNetBusy() {
    }

    @Override
    public void onPlayerLoading() {
        // 视频加载中
        AppLog.logError("mediaplayer", "loading");
    }

    @Override
    public void onPlayerDisconnect() {
        AppLog.logError("mediaplayer", "网络断开连接！");
    }

    @Override
    public void onPlayerReconnect() {
        AppLog.logError("mediaplayer", "网络断开重新连接");
    }

    /**
     * Starts this user's side of a mic link. It switches streamPlayer to the mic pull address,
     * sets up the pusher on the given preview with beauty, audio and video, and pushes to
     * wheatInfo's push URL. wheatInfo must already be set by WheatListListener. An existing
     * controller is reused and init is run again on it; handleUserLeave and release set it to
     * null.
     */
    public void startLinkMic(TXCloudVideoView previewView) {
        this.previewView = previewView;
        streamPlayer.playMicStream(liveInfo.getPull_mic().getRtmp());
        micPushing = true;
        if (playerController == null) {
            playerController = new PlayerController(activity, previewView);
        }
        playerController.init();
        playerController.setListener(this);
        playerController.setBeautyFilter(0, 4, 4, 4);
        playerController.startPreview();
        playerController.setupAudio();
        playerController.setupVideo();
        playerController.startPusher(wheatInfo.getPush());
    }

    /**
     * Pauses the main player and the pusher. Closing an open gift dialog here runs
     * GiftDismissListener as any other dismissal would.
     */
    public void onPause() {
        streamPlayer.pause();
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        if (playerController != null) {
            playerController.pause();
        }
    }

    /**
     * Stops every player and the pusher, sends the disconnect and closes the socket.
     * playerController is set to null before handleUserLeave, so that final call clears the slot
     * flags without restarting the main stream.
     */
    public void release() {
        streamPlayer.stop();
        if (leftPlayer != null) {
            leftPlayer.stop();
        }
        if (rightPlayer != null) {
            rightPlayer.stop();
        }
        if (helper != null) {
            helper.release();
        }
        if (chatClient != null) {
            chatClient.sendDisconnectVideo();
            chatClient.disconnect();
        }
        if (playerController != null) {
            playerController.stopPush();
            playerController = null;
        }
        if (pushHandler != null) {
            pushHandler = null;
        }
        handleUserLeave(SaveInfo.getUid(activity));
    }

    @Override
    public void onPushReconnect() {
    }

    @Override
    public void onPushWarning() {
    }

    public void onResume() {
        streamPlayer.resume();
        // Back from the wallet the gift dialog opened: its balance is read again.
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.refreshMoney();
        }
        if (playerController != null) {
            playerController.resume();
        }
    }

    public void onStop() {
    }

    /**
     * Connects to the room's socket URL and joins its handle, with the given ChatView receiving
     * events. EnterLiveListener calls it once, on the first successful response.
     */
    public void initChatClient(ChatView mainActivity) {
        chatClient = new ChatSocketClient(activity);
        chatClient.setListener(mainActivity);
        chatClient.connect(liveInfo.getSocket_url());
        chatClient.joinRoom(liveInfo.getSocket_handle());
    }
}
