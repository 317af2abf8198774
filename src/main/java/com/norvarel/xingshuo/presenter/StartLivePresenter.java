/*
 * Runs the anchor's side of a live room. initLocalView starts the camera pusher with default
 * beauty values, loadLiveList fetches course or enterprise rooms, and the start button leads to
 * createLive, whose callback is expected to fill roomInfo for initSocket, loadTitleList and
 * sharing. Co-hosting runs through wheatList and three fixed slots: requestWheat authenticates,
 * playWheat plays a co-host in slot 1 to 3 and pauses local playback, onPlayBegin triggers
 * requestWheatAdd, and stopWheatUser or kickWheat end a slot. The dialogShowing flag keeps one
 * dialog open at a time, and release shuts down the players, handler, pusher and socket in turn.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.LiveRoomInfo;
import com.norvarel.xingshuo.m.bean.QuestionBean;
import com.norvarel.xingshuo.m.bean.Skinbean;
import com.norvarel.xingshuo.m.bean.StartLiveInfo;
import com.norvarel.xingshuo.m.bean.StartLiventerpriseEInfo;
import com.norvarel.xingshuo.m.bean.WheatBean;
import com.norvarel.xingshuo.view.activity.RoomRankActivity;
import com.norvarel.xingshuo.dialog.ChatInputDialog;
import com.norvarel.xingshuo.dialog.CloseConfirmDialog;
import com.norvarel.xingshuo.dialog.CloseSelectorDialog;
import com.norvarel.xingshuo.dialog.MoreDialog;
import com.norvarel.xingshuo.dialog.QuestionBankDialog;
import com.norvarel.xingshuo.dialog.ShareDialog;
import com.norvarel.xingshuo.dialog.SkinDialog;
import com.norvarel.xingshuo.dialog.WheatListDialog;
import com.norvarel.xingshuo.dialog.WheelDialog;
import com.norvarel.xingshuo.ui.listener.ChatView;
import com.norvarel.xingshuo.ui.listener.LiveRoomView;
import com.norvarel.xingshuo.ui.listener.PlayerCallback;
import com.norvarel.xingshuo.ui.listener.WheatEventListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.ChatSocketClient;
import com.norvarel.xingshuo.view.utils.PlayerController;
import com.norvarel.xingshuo.view.utils.PushPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：直播间逻辑
 */
public class StartLivePresenter implements PlayerCallback, WheatEventListener {

    Activity activity;


    private String anchorUid;
    String streamId;

    /**
     * Created by initSocket. canAddWheat, kickWheat, onWheatRejected and stopLive use it without a
     * null check, so they need initSocket to have run first.
     */
    ChatSocketClient socket;


    String startMessage;//直播提示信息

    //直播类型
    String liveType;
    //开播Code
    int startCode;
    int state;
    //课程列表
    List<StartLiveInfo> courseList;
    //企业直播列表
    List<StartLiventerpriseEInfo> enterpriseList;
    //连麦列表
    List<WheatBean> wheatList;
    //直播间信息
    LiveRoomInfo roomInfo;
    //美化参数
    Skinbean skinBean;

    //标记直播列表选中
    int selectedIndex = 0;

    /**
     * The screen this presenter reports to; it also supplies the co-host list, the typed room name
     * and the video views for each slot.
     */
    LiveRoomView liveView;
    private TXCloudVideoView localVideoView;
    /**
     * Created by initLocalView. playWheat and stopWheatUser use it directly, while onResume,
     * onPause and release check it for null first.
     */
    PlayerController playerController;

    /**
     * One player per co-host slot, numbered to match the slot; startPlayer replaces the player for
     * that slot each time it runs.
     */
    private PushPlayer player1;
    private PushPlayer player2;
    private PushPlayer player3;
    private TXCloudVideoView remoteVideoView;
    WheatListDialog wheatDialog;
    private boolean running;
    /**
     * True while the matching slot is playing. playWheat sets these flags and stopWheatUser clears
     * them, and the all-false state decides when local playback is paused or resumed.
     */
    boolean player1Active;
    boolean player2Active;
    boolean player3Active;
    /**
     * Shared by all dialogs opened from onViewClick. It is set when a dialog opens and cleared by
     * that dialog's dismiss listener, or by createLive when it returns without a request.
     */
    boolean dialogShowing = false;
    //连麦连接中
    boolean connecting;

    //问题答案数组
    List<QuestionBean> questionList;
    // 上一个播放的地址.
    private String lastPlayUrl = "";

    /**
     * Both lists start empty rather than null, so size checks and loops over them are valid before
     * any data arrives.
     */
    public StartLivePresenter(Activity activity, LiveRoomView liveView) {
        this.activity = activity;
        this.liveView = liveView;
        wheatList = new ArrayList<>();
        questionList = new ArrayList<>();
    }

    public String getStreamUrl() {
        return streamId;
    }

    /**
     * Returns the socket, which stays null until initSocket has run.
     */
    public ChatSocketClient getRankCallback() {
        return socket;
    }

    /**
     * 检测连麦人数限制
     */
    public boolean canAddWheat(String uid) {
        // Returns true while the list holds three or fewer entries; otherwise the viewer is told
        // over the socket that the anchor's co-host limit is reached.
        if (wheatList.size() <= 3) {
            return true;
        }
        socket.sendConnectState(uid, "主播连麦已达上限！");
        return false;
    }

    /**
     * 初始化摄像头设备
     */
    public void initLocalView(TXCloudVideoView cloudVideoView) {
        localVideoView = cloudVideoView;
        // Must run before playWheat or stopWheatUser, because those methods call playerController
        // without a null check.
        playerController = new PlayerController(activity, localVideoView);
        playerController.init();
        // Local audio starts off; playWheat turns it on when the first co-host starts playing, and
        // stopWheatUser turns it off again.
        playerController.setLocalAudioEnabled(false);
        playerController.setVideoParams(0, 4, 7, 4);
        // Pusher events such as a disconnect or an unstable network arrive on this presenter's
        // PlayerCallback methods further down.
        playerController.setCallback(this);
        playerController.startPush();

        // Default beauty settings; SkinDialog edits this same object.
        skinBean = new Skinbean();
        skinBean.setOpen(true);
        skinBean.setBuffing(40);
        skinBean.setBigEye(30);
        skinBean.setCheekPink(15);
        skinBean.setIsflip(false);
        skinBean.setRuddy(40);
        skinBean.setShortenFace(50);
        skinBean.setThinFace(40);
        skinBean.setWithe(70);
    }

    /*
     * 加载直播列表
     * */
    public void loadLiveList(String liveType) {
        // Kept for later branches: "1" is the course list, "2" the enterprise list, and "8"/"9" a
        // free-text room title in createLive. Other values load nothing here.
        this.liveType = liveType;
        if ("1".equals(liveType)) {
            Map<String, String> maps = new HashMap<>();
            maps.put("UserToken", SaveInfo.getToken(activity));
            JsonDataConfig.liveteacher(maps, new RoomListCallback(this));
        }
        if ("2".equals(liveType)) {
            Map<String, String> maps = new HashMap<>();
            maps.put("UserToken", SaveInfo.getToken(activity));
            JsonDataConfig.liveenterprise(maps, new RoomNameCallback(this));
        }
    }

    /**
     * 直播点击事件
     */
    public void onViewClick(View v) {
        // Most buttons check dialogShowing first and return while another dialog is open; the
        // back-style close, message, camera switch and room-points buttons skip that check.
        switch (v.getId()) {
            case R.id.chat://聊天
                // One shared flag stops a second dialog from opening over the first. Each dialog's
                // dismiss listener clears it.
                if (!dialogShowing) {
                    dialogShowing = true;
                    ChatInputDialog chatDialog = new ChatInputDialog(activity);
                    chatDialog.setListener(new ImagePickCallback(this));
                    chatDialog.setOnDismissListener(new ChatDismissListener(this));
                    chatDialog.show();
                }
                break;
            case R.id.closell://关闭
                activity.finish();
                break;
            case R.id.vchat://连麦
                if (dialogShowing) return;
                dialogShowing = true;
                // The co-host dialog is built once and reused, so that setWheatList and
                // playWheat can reach it.
                if (wheatDialog == null) {
                    wheatDialog = new WheatListDialog(activity);
                }
                // The dialog is reused, so its listeners are set again on every open and replace
                // the ones from the previous open.
                wheatDialog.setOnDismissListener(new VchatDismissListener(this));
                // The list comes from liveView, not from this presenter's wheatList.
                wheatDialog.setWheatList(liveView.getWheatList());
                wheatDialog.setSelectListener(new WheatActionCallback(this));
                wheatDialog.show();
                break;
            case R.id.msg://弹幕
                // The message button defers entirely to the view.
                liveView.checkStartActivity();
                break;
            case R.id.closeevent://关闭select1
                // The close buttons 1..3 match the slot position stored in each WheatBean, not a
                // list index.
                kickWheat(1);
                break;
            case R.id.closeevent1://关闭select2
                kickWheat(2);
                break;
            case R.id.closeevent2://关闭select3
                kickWheat(3);
                break;
            case R.id.closells://关闭直播
                if (dialogShowing) return;
                dialogShowing = true;
                // The dialog is passed to its own dismiss listener so the listener can inspect it
                // when the dialog closes.
                CloseSelectorDialog closeDialog = new CloseSelectorDialog(activity);
                closeDialog.setContent("是否关闭直播？");
                closeDialog.setOnDismissListener(new CloseLiveOnDismiss(this, closeDialog));
                closeDialog.show();
                break;
            case R.id.start://开始直播
                // For course lives, code -1000 shows startMessage in a prompt instead of starting.
                // This check runs before the dialogShowing guard.
                if ("1".equals(liveType) && startCode == -1000) {
                    CloseSelectorDialog dialog = new CloseSelectorDialog(activity);
                    dialog.setOnDismissListener(new WebCourseOnDismiss(this, dialog));
                    dialog.setSureText("前往");
                    dialog.setContent(startMessage);
                    dialog.show();
                    return;
                }
                // An enterprise live cannot start until the enterprise list has loaded with at
                // least one room.
                if ("2".equals(liveType) && (enterpriseList == null || enterpriseList.size() == 0)) {
                    return;
                }
                // Course lives likewise need a loaded, non-empty courseList. Types "8" and "9"
                // pass both checks and are validated inside createLive instead.
                if ("1".equals(liveType) && (courseList == null || courseList.size() == 0)) {
                    return;
                }
                if (dialogShowing) return;
                dialogShowing = true;
                // Enterprise lives open the question bank dialog first; its dismiss listener
                // decides what happens next.
                if ("2".equals(liveType)) {
                    QuestionBankDialog dialog = new QuestionBankDialog(activity);
                    dialog.setLibraryMode(false);
                    dialog.setOnDismissListener(new RoomSelectOnDismiss(this, dialog));
                    dialog.show();
                    return;
                }
                // Course lives and typed-name lives go straight to createLive with no answer id.
                createLive("");
                break;
            case R.id.wx:
                if (dialogShowing) return;
                break;
            case R.id.wxfreind:
                if (dialogShowing) return;

                break;
            case R.id.linearLayout3://选择课程名称
                if (dialogShowing) return;
                // For types other than "1" and "2", neither branch adds anything, so the wheel
                // opens with an empty list. For example, with liveType "8", items stays empty and
                // the dialog is still shown.
                List<String> items = new ArrayList<>();
                if ("2".equals(liveType)) {
                    if (enterpriseList != null && enterpriseList.size() > 0) {
                        for (int i = 0; i < enterpriseList.size(); i++) {
                            // Names are added in list order, so a wheel position equals the index
                            // into enterpriseList or courseList that ends up in selectedIndex.
                            items.add(enterpriseList.get(i).getName());
                        }

                    } else {
                        return;
                    }
                }
                if ("1".equals(liveType)) {
                    if (courseList != null && courseList.size() > 0) {
                        for (int i = 0; i < courseList.size(); i++) {
                            items.add(courseList.get(i).getTitle());
                        }

                    } else {
                        return;
                    }
                }

                dialogShowing = true;
                WheelDialog listDialog = new WheelDialog(activity);
                listDialog.setItems(items);
                listDialog.setOnDismissListener(new ListDismissListener(this, listDialog));
                listDialog.show();

                break;
            case R.id.conversionll://转换摄像头
            case R.id.switchll://转换摄像头
                // Toggles the stored flip state and pushes it to the pusher, so skinBean and the
                // camera stay in step.
                if (skinBean.isIsflip()) {
                    skinBean.setIsflip(false);
                } else {
                    skinBean.setIsflip(true);
                }
                playerController.setFlipCamera(skinBean.isIsflip());
                break;
            case R.id.share://分享
                if (dialogShowing) return;
                dialogShowing = true;
                ShareDialog shareDialog = new ShareDialog(activity);

                // roomInfo must already be set, which createLive's callback is expected to do.
                // Types "1" and "0" share an anchor page link; type "2" shares an image taken from
                // the selected enterprise room.
                if ("1".equals(roomInfo.getLive_type())) {
                    shareDialog.setDescription(roomInfo.getNickname() + "正在进行" + roomInfo.getTitle() + "直播，快来学习(￣▽￣)");
                    shareDialog.setTitle(roomInfo.getTitle() + "正在直播");
                    HashMap<String, String> shareMap = new HashMap<>();
                    shareMap.put("id", SaveInfo.getUid(activity));
                    shareDialog.setShareUrl(JsonDataConfig.weburl(activity, HttpurlConfig.webshareAnchor, shareMap, false));
                    shareDialog.setThumbUrl(SaveInfo.getHead(activity));
                }
                if ("0".equals(roomInfo.getLive_type())) {
                    shareDialog.setDescription("明远先生正在进行" + roomInfo.getTitle() + "直播，快来点赞吧！");
                    shareDialog.setTitle("明远先生正在直播");
                    HashMap<String, String> shareMap = new HashMap<>();
                    shareMap.put("id", SaveInfo.getUid(activity));
                    shareDialog.setShareUrl(JsonDataConfig.weburl(activity, HttpurlConfig.webshareAnchor, shareMap, false));
                    shareDialog.setThumbUrl(SaveInfo.getHead(activity));
                }
                if ("2".equals(roomInfo.getLive_type())) {
                    shareDialog.setShareType(3);

                    // selectedIndex must be within enterpriseList, as set through
                    // ListDismissListener.
                    shareDialog.setImageUrl(enterpriseList.get(selectedIndex).getAid());
                }
                // Clears dialogShowing when the share dialog closes, like the other dismiss
                // listeners.
                shareDialog.setOnDismissListener(new StartLiveShareDismissListener(this));
                shareDialog.show();
                break;
            case R.id.roommoneyll://直播间积分
                // Opens the room-points ranking for the anchor's own uid; no dialog is involved,
                // so dialogShowing is not checked.
                Intent pointIntent = new Intent(activity, RoomRankActivity.class);
                pointIntent.putExtra("id", SaveInfo.getUid(activity));
                activity.startActivity(pointIntent);
                break;
            case R.id.skinll://美化
            case R.id.skin:
                if (dialogShowing) return;
                dialogShowing = true;
                SkinDialog skinDialog = new SkinDialog(activity);

                skinDialog.setSkinBean(skinBean);
                skinDialog.setListener(new BeautySettingsListener(this));
                skinDialog.setOnDismissListener(new LiveFlagResetOnDismiss(this));
                skinDialog.show();
                break;
            case R.id.more://更多
                if (dialogShowing) return;
                dialogShowing = true;
                MoreDialog menuDialog = new MoreDialog(activity);
                // The dialog is passed to its own dismiss listener so the listener can read the
                // user's choice from it.
                menuDialog.setOnDismissListener(new MoreDismissListener(this, menuDialog));
                menuDialog.show();
                break;
            default:
                break;

        }
    }

    /**
     * 请求创建直播
     */
    final void createLive(String answerId) {

        // Builds the request from liveType. For example, liveType "1" with selectedIndex 0 sends
        // live_type "1" plus the course_id and chapter id of courseList.get(0). A type outside
        // "1", "2", "8" and "9" sends a map with no live_type at all.
        Map<String, String> maps = new HashMap<>();
        // answer_id is sent only when one was chosen; createLive("") omits it.
        if (!TextUtils.isEmpty(answerId)) {
            maps.put("answer_id", answerId);
        }
        //直播间
        if ("1".equals(liveType)) {
            maps.put("live_type", "1");
            // Course and enterprise lives read the entry at selectedIndex, so the matching list
            // must be loaded and non-empty.
            maps.put("course_id", courseList.get(selectedIndex).getCourse_id());
            maps.put("chapter_id", courseList.get(selectedIndex).getAid());
        }
        if ("2".equals(liveType)) {
            maps.put("live_type", "2");
            maps.put("room_id", enterpriseList.get(selectedIndex).getAid());
        }
        if ("9".equals(liveType) || "8".equals(liveType)) {
            if (TextUtils.isEmpty(liveView.getRoomId())) {
                // The start button already set dialogShowing; it is cleared here because no
                // request or dialog follows.
                dialogShowing = false;
                AppLog.showToast(activity, "请输入房间名称！");
                return;
            }
            // Types "8" and "9" are both sent to the server as live_type "0", using the typed room
            // name as the title.
            maps.put("live_type", "0");
            maps.put("title", liveView.getRoomId());
        }

        // The reply goes to LiveRoomCallback, which holds this presenter.
        JsonDataConfig.createlive(activity, maps, new LiveRoomCallback(this));
    }

    /*
     * 请求标题列表
     * */
    public void loadTitleList() {
        Map<String, String> maps = new HashMap<>();
        maps.put("UserToken", SaveInfo.getToken(activity));
        // Requires roomInfo, because the stream name keys the title list.
        maps.put("stream", roomInfo.getStream());
        // The reply goes to ListAppendCallback, which holds this presenter.
        JsonDataConfig.titlelist(activity, maps, new ListAppendCallback(this));
    }

    /**
     * 更新连麦列表
     */
    public void setWheatList(List<WheatBean> wheatList) {
        // Updates reach the dialog only while it is on screen. Otherwise the update is dropped
        // here, and the dialog reloads from liveView.getWheatList() on its next open.
        if (wheatDialog != null && wheatDialog.isShowing()) {
            wheatDialog.updateWheatList(wheatList);
        }
    }

    /**
     * 踢掉观众
     */
    public void kickWheat(int select) {
        // Sends a cancel to every entry at that slot. Removal from wheatList happens later in
        // stopWheatUser.
        for (int i = 0; i < wheatList.size(); i++) {
            // Matches on slot, not uid. For example, with co-hosts in slots 1 and 2, kickWheat(2)
            // sends a cancel only to the uid in slot 2.
            if (select == wheatList.get(i).getPostion()) {
                socket.sendCancelConnect(wheatList.get(i).getUid());
            }
        }
    }

    /**
     * 连麦请求
     */
    public void requestWheat(String uid) {
        // Holds at most three co-hosts, one per slot. A uid already present is ignored without a
        // message.
        if (wheatList.size() >= 3) {
            AppLog.showToast(activity, "连麦数已达到最大");
            return;
        }
        if (hasWheat(uid)) return;
        if (connecting) {
            AppLog.showToast(activity, "连麦连接中。。。");
            return;
        }
        // Set before the request goes out, so further taps are refused while this authentication
        // is pending.
        connecting = true;
        Map<String, String> maps = new HashMap<>();
        maps.put("UserToken", SaveInfo.getToken(activity));
        // The uid travels with the callback, so the reply can be tied to the viewer that was
        // requested.
        JsonDataConfig.eventhewheatauthentication(maps, new WheatJoinCallback(this, uid));
    }


    /**
     * A linear scan by uid. The uid argument must be non-null because equals is called on it.
     */
    public boolean hasWheat(String uid) {
        for (int i = 0; i < wheatList.size(); i++) {
            if (uid.equals(wheatList.get(i).getUid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only removes matching entries from the list; it does not stop players or clear the active
     * flags, which stopWheatUser does.
     */
    public void closeWheat(String uid) {
        for (int i = 0; i < wheatList.size(); i++) {
            if (uid.equals(wheatList.get(i).getUid())) {
                wheatList.remove(i);
            }
        }
    }

    /**
     * 拒绝连麦
     */
    public void onWheatRejected(String uid) {
        // Only notifies the viewer over the socket; wheatList is not touched.
        socket.sendConnectState(uid, "主播已拒绝");
    }

    /**
     * Stops remote players before the local pusher and socket. Pending handler messages are
     * dropped so LiveHandler cannot call requestWheatAdd after release.
     */
    public void release() {
        if (player1 != null) {
            player1.stop();
        }
        if (player2 != null) {
            player2.stop();
        }
        if (player3 != null) {
            player3.stop();
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;

        if (playerController != null) {
            playerController.release();
        }

        if (socket != null) {
            socket.disconnect();
        }
    }

    /**
     * Resumes the pusher before slot 1's player. The null checks let this run before
     * initLocalView.
     */
    public void onResume() {
        AppLog.logError("aaaaa", "onResm");
        if (playerController != null) {
            playerController.resume();
        }
        if (player1 != null) {
            player1.resume();
        }
    }

    /**
     * Pauses in the reverse order of onResume: the remote player first, then the pusher.
     */
    public void onPause() {
        AppLog.logError("aaaaa", "onpause");
        if (player1 != null) {
            player1.pause();
        }
        if (playerController != null) {
            playerController.pause();
        }
    }


    /**
     * Requires roomInfo. The socket URL is sent before the handle.
     */
    public void initSocket(ChatView view) {
        socket = new ChatSocketClient(activity);
        // The listener is attached before connect, so the view is in place before any traffic from
        // the room.
        socket.setListener(view);
        socket.connect(roomInfo.getSocket_url());
        socket.joinRoom(roomInfo.getSocket_handle());
    }

    public void stopLive() {
        // Only announces the close over the socket; stopping the pusher and the socket is left to
        // release.
        socket.sendCloseLive();
    }

    /**
     * 连麦观众推流成功，开始播放其画面
     */
    public void playWheat(String uid, String playUrl, TXCloudVideoView view, String pushUrl) {
        AppLog.logError("**********", playUrl);
        // Remembered for requestWheatAdd, which sends it as min_anchor_id.
        anchorUid = uid;
        // Assumes the co-host dialog has been created through the vchat button.
        wheatDialog.dismiss();
        // For the matching uid, the entry records both URLs, the view is told the slot, and the
        // three-argument playWheat starts that slot's player.
        for (int i = 0; i < wheatList.size(); i++) {
            if (TextUtils.equals(uid, wheatList.get(i).getUid())) {
                wheatList.get(i).setPlayurl(playUrl);
                wheatList.get(i).setPush(pushUrl);
                liveView.setOnlineCount(wheatList.get(i).getPostion());
                lastPlayUrl = playUrl;
                playWheat(playUrl, liveView.getVideoView(wheatList.get(i).getPostion()), wheatList.get(i).getPostion());
            }
        }
    }

    /**
     * Each call builds a new PushPlayer for that slot; positions other than 1..3 are ignored.
     */
    public void startPlayer(int pos, TXCloudVideoView remoteVideoView) {
        switch (pos) {
            case 1:
                player1 = new PushPlayer(activity);
                player1.setRenderView(remoteVideoView);
                player1.setCallback(this);
                break;
            case 2:
                player2 = new PushPlayer(activity);
                player2.setRenderView(remoteVideoView);
                player2.setCallback(this);
                break;
            case 3:
                player3 = new PushPlayer(activity);
                player3.setRenderView(remoteVideoView);
                player3.setCallback(this);
                break;
        }
    }

    /**
     * 播放连麦视频
     */
    public void playWheat(String addr, TXCloudVideoView videoView, int postion) {
        // On the first active co-host, local playback pauses and local audio is enabled. This is
        // checked before any flag below is set.
        if (!player1Active && !player2Active && !player3Active) {
            // Example: a co-host arrives in slot 2 while all flags are false. Local playback
            // pauses, local audio turns on, player2Active becomes true, and a new player2 plays
            // addr. A second co-host arriving in slot 3 then skips this block.
            AppLog.logError("aaaa", "" + player1Active + player2Active + player3Active);
            playerController.pauseLocalPlayback();
            playerController.setLocalAudioEnabled(true);
        }
        // The flag is set before the player is created, so a later playWheat sees this slot as
        // busy.
        switch (postion) {
            case 1:
                player1Active = true;
                startPlayer(postion, videoView);
                player1.play(addr);
                break;
            case 2:
                player2Active = true;
                startPlayer(postion, videoView);
                player2.play(addr);
                break;
            case 3:
                player3Active = true;
                startPlayer(postion, videoView);
                player3.play(addr);
                break;
        }
    }

    /**
     * 主播结束直播连接
     */
    public void stopWheatUser(String uid) {
        // Example: with co-hosts in slots 1 and 3, stopping the slot 3 uid clears player3Active,
        // stops player3, tells the view slot 3 and removes the entry. player1Active is still true,
        // so local playback stays paused.
        for (int i = 0; i < wheatList.size(); i++) {
            if (TextUtils.equals(uid, wheatList.get(i).getUid())) {
                switch (wheatList.get(i).getPostion()) {
                    case 1:
                        player1Active = false;
                        if (player1 != null) {
                            player1.stop();
                        }
                        break;
                    case 2:
                        player2Active = false;
                        if (player2 != null) {
                            player2.stop();
                        }
                        break;
                    case 3:
                        player3Active = false;
                        if (player3 != null) {
                            player3.stop();
                        }
                        break;


                }
                // The slot is passed to the view before the entry is removed from the list.
                liveView.setLikeCount(wheatList.get(i).getPostion());
                wheatList.remove(i);
            }
        }
        // Checked after the flags above are cleared, so local playback is restored once no slot
        // remains active.
        if (!player1Active && !player2Active && !player3Active) {
            playerController.resumeLocalPlayback();
            playerController.setLocalAudioEnabled(false);
        }
    }

    @Override
    public void onConnected() {
        AppLog.logError("network", "连接服务器成功");
    }

    @Override
    public void onPushStart() {
        AppLog.logError("network", "开始推流");
    }

    @Override
    public void onDisconnected() {
        AppLog.logError("network", "断开连接");
        // Not cancelable, so the user must use the exit button. What happens on dismiss is left to
        // FinishOnDismiss.
        CloseConfirmDialog dialog = new CloseConfirmDialog(activity);
        dialog.setCancelable(false);
        dialog.setContentText("网络链接失败，直播已关闭！");
        dialog.setExitText("关闭");
        dialog.setOnDismissListener(new FinishOnDismiss(this));
        dialog.show();
    }

    @Override
    public void onNetworkUnstable() {
        AppLog.logError("network", "网络不稳定");
        // Only logs and shows a toast; the push keeps running.
        AppLog.showToast(activity, "网络不稳定！");
    }

    @Override
    public void onNetworkReconnecting() {
        AppLog.logError("network", "网络重连中！");
    }

    @Override
    public void onServerFailed() {
        AppLog.logError("network", "连接服务器失败");
        AppLog.showToast(activity, "连接服务器失败！");
    }

    @Override
    public void onServerClosed() {
        AppLog.logError("network", "服务器断开连接");
        AppLog.showToast(activity, "直播已断开！");
    }

    /**
     * This and the other empty overrides below leave those events unhandled.
     */
    @Override
    public void onPushQualityChanged(int quality, int fps, int speed) {

    }

    @Override
    public void onCameraSwitched() {

    }

    @Override
    public void onAudioMuted() {

    }

    @Override
    public void onBeautyChanged() {

    }

    @Override
    public void onFlashToggled() {

    }

    @Override
    public void onLiveStarted() {

    }

    @Override
    public void onLiveStopped() {

    }

    @Override
    public void onMicOn() {

    }

    @Override
    public void onMicOff() {

    }

    /**
     * Runs whenever a play start is reported to this callback, and asks the server to add the uid
     * that the latest playWheat stored.
     */
    @Override
    public void onPlayBegin() {
        AppLog.logError("aaaaaaa", anchorUid);
        requestWheatAdd();
    }

    /**
     * Every message posted here triggers requestWheatAdd; release() clears and nulls it.
     */
    Handler handler = new LiveHandler(this);

    public void requestWheatAdd() {
        Map<String, String> maps = new HashMap<>();
        maps.put("UserToken", SaveInfo.getToken(activity));
        // anchorUid is the uid from the most recent playWheat call.
        maps.put("min_anchor_id", anchorUid);
        // 360 x 640 is a 9:16 portrait frame for the co-host mix.
        maps.put("width", "360");
        maps.put("height", "640");
        JsonDataConfig.eventhewheatAdd(maps, new RetryCallback(this));
    }

    @Override
    public void onWheatEnded() {

    }
}
