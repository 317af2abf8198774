/*
 * Manages one Socket.IO connection to a live room and the messages sent over it. connect creates
 * the socket. joinRoom opens it, emits "conn" with the room details and attaches the listener
 * classes. Those classes receive this client as owner and read its socket, listener, listenOnly
 * and gson fields. Outgoing messages are built either through JsonPayload chains or as maps
 * wrapped as {"msg":[...]}, serialized with fastjson and emitted on the "broadcast" event; sender
 * fields come from SaveInfo. Before connect has produced a socket, and after disconnect, every
 * sender emits nothing.
 */
package com.norvarel.xingshuo.view.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.QuestionBean;
import com.norvarel.xingshuo.m.bean.Socketinfo;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.m.bean.WheatBean;
import com.norvarel.xingshuo.ui.listener.ChatView;
import com.google.gson.Gson;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChatSocketClient {

    public static int status;
    private static final int TIMEOUT_MS = 500;
    private static final int MAX_RECONNECT_ATTEMPTS = 7;
    private static final int RECONNECT_DELAY_MS = 1000;
    private static final int CODE_LIMIT = 188;
    private static final int ROLE_NONE = 0;
    private static final int MSG_TYPE_TEXT = 2;
    private static final int MSG_TYPE_ACTION = 4;
    private static final int MSG_TYPE_VIDEO = 10;
    private static final int ACTION_LIGHT = 15;
    private static final int ACTION_SEND_GIFT = 16;
    private static final int ACTION_CLOSE_LIVE = 17;
    private static final int ACTION_SYSTEM_NOTICE = 18;
    private static final int TYPE_ADMIN = 1;

    /**
     * Null until connect succeeds and again after disconnect; the listener classes reach it
     * through their owner, and ReconnectListener emits on it directly.
     */
    io.socket.client.Socket socket;
    /**
     * Checked by MessageListener on every broadcast: when true, only the first element of an event
     * is read, and only SystemNot messages reach the view.
     */
    boolean listenOnly;
    /**
     * Target of every decoded event; set it before joinRoom, because the listener classes call it
     * as soon as events arrive.
     */
    ChatView listener;
    /**
     * The room joined last, re-sent by reconnect.
     */
    Socketinfo joined;
    /**
     * Shared with MessageListener, which uses it to turn msgtype 0 content strings into ChatBean
     * objects.
     */
    Gson gson;
    private Context context;

    public ChatSocketClient(Context context) {
        this.context = context;
        this.gson = new Gson();
    }

    /**
     * The four fixed listeners are created once per client with this as owner, so a later joinRoom
     * on the same client reuses them; only the reconnect listener is made fresh for each join.
     */
    private io.socket.emitter.Emitter.Listener disconnectListener = new DisconnectListener(this);

    private io.socket.emitter.Emitter.Listener errorListener = new ErrorListener(this);

    private io.socket.emitter.Emitter.Listener broadcastListener = new MessageListener(this);

    private io.socket.emitter.Emitter.Listener connectListener = new ConnectListener(this);

    public void setListenOnly(boolean listenOnly) {
        this.listenOnly = listenOnly;
    }

    public void setListener(ChatView listener) {
        this.listener = listener;
    }

    /**
     * Only builds the socket; nothing connects until joinRoom. forceNew gives this call its own
     * connection rather than a shared one, and reconnection lets the library retry on its own and
     * fire "reconnect". The connection timeout is 2000 ms. On a malformed URL the exception is
     * only printed and socket keeps its previous value, so later calls return early if that value
     * is null.
     */
    public void connect( String url) {
        AppLog.logError("socket", url + "");
        try {
            io.socket.client.IO.Options opts = new io.socket.client.IO.Options();
            opts.forceNew = true;
            opts.reconnection = true;
            opts.timeout = 2000;
            socket = io.socket.client.IO.socket(url, opts);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    public void joinRoom(Socketinfo socketinfo) {
        if (socket == null) {
            return;
        }
        // Stored before connecting, so reconnect() can re-send "conn" for this room even if the
        // rest of the method fails.
        joined = socketinfo;
        try {
            socket.connect();
            JSONObject data = new JSONObject();
            data.put("uid", socketinfo.getUid());
            data.put("nickname", socketinfo.getNickname());
            data.put("avatar", socketinfo.getHead());
            data.put("token", socketinfo.getToken());
            data.put("roomnum", socketinfo.getRoomnum());
            data.put("stream", socketinfo.getStream());
            // The join payload carries uid, nickname, avatar (from getHead), token, roomnum and
            // stream; a reply on "conn" is handled by ConnectListener, which enables chat only for
            // "ok".
            socket.emit("conn", data);
            AppLog.logError("socket", "2222222");
            socket.on("conn", connectListener);
            socket.on("broadcastingListen", broadcastListener);
            socket.on("disconnect", disconnectListener);
            socket.on("error", errorListener);
            // A new ReconnectListener bound to this socketinfo is attached on every join, so after
            // an automatic reconnect the same room details are sent again.
            socket.on("reconnect", new ReconnectListener(this, socketinfo));
            AppLog.logError("socket", "3333333333");

        } catch (Exception e) {

        }
    }

    /**
     * The uid is sent as content and the message as extra; MessageListener handles this msgtype 2,
     * action 0 pair as ordinary chat.
     */
    public void sendMessage(String uid, String message) {
        if (socket == null) {
            return;
        }
        // For a null or empty message the extra field is left out entirely rather than sent empty.
        if (!TextUtils.isEmpty(message)) {
            JsonPayload.create()
                    .method("SendMsg")
                    .action("0")
                    .msgType(MSG_TYPE_TEXT + "")
                    .user(context)
                    .content(uid)
                    .extra(message)
                    .build()
                    .send(socket);
        } else {
            JsonPayload.create()
                    .method("SendMsg")
                    .action("0")
                    .msgType(MSG_TYPE_TEXT + "")
                    .user(context)
                    .content(uid)
                    .build()
                    .send(socket);
        }
    }

    public void sendUserLeave(Context mContext) {
        if (socket == null) {
            return;
        }
        Map<String, Object> inmap = new HashMap<>();
        inmap.put("avatar", SaveInfo.getHead(mContext));
        inmap.put("id", SaveInfo.getUid(mContext));
        inmap.put("level", SaveInfo.getLevel(mContext));
        inmap.put("level_icon", "");
        inmap.put("user_nicename", SaveInfo.getNickname(mContext));

        Map<String, Object> map = new HashMap<>();
        map.put("_method_", "disconnect");
        map.put("action", "1");
        map.put("msgtype", "0");

        // Announces leaving with _method_ "disconnect", action 1, msgtype 0; the {msg:[...]}
        // wrapper is built by concatenating around the fastjson output instead of serializing a
        // map.
        String str = "{msg:[" + JSON.toJSONString(map) + "]}";
        AppLog.logError("ssss", str);
        if (socket != null) {
            socket.emit("broadcast", str);
        }
    }

    /**
     * Sends the user's profile plus tittle as one JSON string in ct, nested inside the outer JSON,
     * under msgtype 0 and action 0. MessageListener shows that pair as a room-entry line.
     */
    public void sendTextMessage(Context mContext, String tittle) {
        if (socket == null) {
            return;
        }
        Map<String, Object> inmap = new HashMap<>();
        inmap.put("avatar", SaveInfo.getHead(mContext));
        inmap.put("id", SaveInfo.getUid(mContext));
        inmap.put("level", SaveInfo.getLevel(mContext));
        inmap.put("level_icon", "");
        inmap.put("user_nicename", SaveInfo.getNickname(mContext));
        inmap.put("tittle", tittle);

        Map<String, Object> map = new HashMap<>();
        map.put("_method_", "SendMsg");
        map.put("action", "0");
        map.put("msgtype", "0");
        map.put("ct", JSON.toJSONString(inmap));

        List<Object> objects = new ArrayList<>();
        objects.add(map);

        Map<String, Object> map1 = new HashMap<>();
        map1.put("msg", objects);

        String str = JSON.toJSONString(map1);
        AppLog.logError("ssss", str);
        if (socket != null) {
            socket.emit("broadcast", str);
        }
    }

    /**
     * ConnectVideo messages all use msgtype 10 and differ by action: 1 requests here, 2 sends the
     * list, 3 a state, 4 play and push URLs, 5 disconnects and 6 cancels. MessageListener passes
     * each of them to updateWheat with the action copied. This method has no early return, so the
     * map is always built, and only the emit is skipped when socket is null.
     */
    public void sendConnectVideoRequest() {
        // 请求连麦
        Map<String, Object> inmap = new HashMap<>();
        inmap.put("_method_", "ConnectVideo");
        inmap.put("action", "1");
        inmap.put("msgtype", MSG_TYPE_VIDEO + "");
        inmap.put("uid", SaveInfo.getUid(context));
        inmap.put("uname", SaveInfo.getNickname(context));
        inmap.put("uhead", SaveInfo.getHead(context));
        List<Object> objects = new ArrayList<>();
        objects.add(inmap);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("msg", objects);

        String str = JSON.toJSONString(map1);
        AppLog.logError("ssss", str);
        if (socket != null) {
            socket.emit("broadcast", str);
        }
    }

    public void sendRedEnvelope( String content, String actionId, String toUnId) {
        Map<String, Object> inmap = new HashMap<>();
        inmap.put("_method_", "SendRedEnvelopes");
        // Action 80 with msgtype 1 is the branch MessageListener parses from content and hands to
        // showGift; the content argument goes in ct.
        inmap.put("action", "80");
        inmap.put("msgtype", "1");
        inmap.put("uid", SaveInfo.getUid(context));
        inmap.put("uname", SaveInfo.getNickname(context));
        inmap.put("uhead", SaveInfo.getHead(context));
        inmap.put("ct", content);
        List<Object> objects = new ArrayList<>();
        objects.add(inmap);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("msg", objects);

        String str = JSON.toJSONString(map1);
        AppLog.logError("ssss", str);
        if (socket != null) {
            socket.emit("broadcast", str);
        }
    }

    public void sendQuestionAnswer(QuestionBean questionBean) {
        Map<String, Object> inmap = new HashMap<>();
        inmap.put("_method_", "Answer");
        inmap.put("action", "90");
        inmap.put("msgtype", "1");
        // MessageListener's action 90 branch parses this whole inner object into a QuestionBean by
        // key, so these key names are what that parse reads.
        inmap.put("question_id", questionBean.getQuestion_id());
        inmap.put("question_title", questionBean.getQuestion_title());
        inmap.put("type", questionBean.getType());
        inmap.put("checks", questionBean.getChecks());
        inmap.put("options", questionBean.getOptions());
        List<Object> objects = new ArrayList<>();
        objects.add(inmap);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("msg", objects);

        String str = JSON.toJSONString(map1);
        AppLog.logError("ssss", str);
        if (socket != null) {
            socket.emit("broadcast", str);
        }
    }

    public void sendMuteUser( String toUserId, String toUserName) {
        Map<String, Object> inmap = new HashMap<>();
        // Msgtype 4, action 1 with _method_ ShutUpUser is the combination for which
        // MessageListener copies touid and toname into the appended notice; ct holds the fixed
        // notice text built from the target's name.
        inmap.put("_method_", "ShutUpUser");
        inmap.put("action", "1");
        inmap.put("msgtype", MSG_TYPE_ACTION + "");
        inmap.put("uid", SaveInfo.getUid(context));
        inmap.put("uname", SaveInfo.getNickname(context));
        inmap.put("uhead", SaveInfo.getHead(context));
        inmap.put("touid", toUserId);
        inmap.put("toname", toUserName);
        inmap.put("ct", toUserName + "被禁言5分钟");
        List<Object> objects = new ArrayList<>();
        objects.add(inmap);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("msg", objects);

        String str = JSON.toJSONString(map1);
        AppLog.logError("ssss", str);
        if (socket != null) {
            socket.emit("broadcast", str);
        }
    }

    public void sendWheatList(String action, List<WheatBean> wheatBeanList) {
        List<Object> items = new ArrayList<>();
        // Each WheatBean becomes a {userid, playurl, pushurl} item in list order; an empty list
        // sends an empty playitems array.
        for (int i = 0; i < wheatBeanList.size(); i++) {
            Map<String, Object> item = new HashMap<>();
            item.put("userid", wheatBeanList.get(i).getUid());
            item.put("playurl", wheatBeanList.get(i).getPlayurl());
            item.put("pushurl", wheatBeanList.get(i).getPush());
            AppLog.logError("cccc", wheatBeanList.get(i).getPush() + "");
            items.add(item);
        }
        Map<String, Object> inmap = new HashMap<>();
        inmap.put("_method_", "ConnectVideo");
        inmap.put("action", "2");
        inmap.put("msgtype", MSG_TYPE_VIDEO + "");
        inmap.put("uid", SaveInfo.getUid(context));
        inmap.put("uname", SaveInfo.getNickname(context));
        // The action argument is sent as touid; the action key itself is fixed at 2.
        inmap.put("touid", action);
        inmap.put("playitems", items);

        List<Object> objects = new ArrayList<>();
        objects.add(inmap);

        Map<String, Object> map1 = new HashMap<>();
        map1.put("msg", objects);

        String str = JSON.toJSONString(map1);
        AppLog.logError("ssss", str);
        if (socket != null) {
            socket.emit("broadcast", str);
        }
    }

    public void sendConnectState(String toUserId, String state) {
        Map<String, Object> inmap = new HashMap<>();
        inmap.put("_method_", "ConnectVideo");
        inmap.put("action", "3");
        inmap.put("msgtype", MSG_TYPE_VIDEO + "");
        // On receipt, state is copied into the WheatBean only when it is non-empty, so an empty
        // state here is the same as none.
        inmap.put("state", state);
        inmap.put("uid", SaveInfo.getUid(context));
        inmap.put("uname", SaveInfo.getNickname(context));
        inmap.put("touid", toUserId);
        List<Object> objects = new ArrayList<>();
        objects.add(inmap);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("msg", objects);

        String str = JSON.toJSONString(map1);
        AppLog.logError("ssss", str);
        if (socket != null) {
            socket.emit("broadcast", str);
        }

    }

    /**
     * Action 4 carries this user's play and push URLs; on receipt only the top-level playurl is
     * copied into the WheatBean passed to updateWheat.
     */
    public void sendPushUrl( String playUrl, String pushUrl) {
        Map<String, Object> inmap = new HashMap<>();
        inmap.put("_method_", "ConnectVideo");
        inmap.put("action", "4");
        inmap.put("msgtype", MSG_TYPE_VIDEO + "");
        inmap.put("uid", SaveInfo.getUid(context));
        inmap.put("uname", SaveInfo.getNickname(context));
        inmap.put("playurl", playUrl);
        inmap.put("pushurl", pushUrl);
        List<Object> objects = new ArrayList<>();
        objects.add(inmap);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("msg", objects);

        String str = JSON.toJSONString(map1);
        AppLog.logError("ssss", str);
        if (socket != null) {
            socket.emit("broadcast", str);
        }

    }

    /**
     * Action 5 carries only the sender's uid and name.
     */
    public void sendDisconnectVideo() {
        Map<String, Object> inmap = new HashMap<>();
        inmap.put("_method_", "ConnectVideo");
        inmap.put("action", "5");
        inmap.put("msgtype", MSG_TYPE_VIDEO + "");
        inmap.put("uid", SaveInfo.getUid(context));
        inmap.put("uname", SaveInfo.getNickname(context));
        List<Object> objects = new ArrayList<>();
        objects.add(inmap);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("msg", objects);

        String str = JSON.toJSONString(map1);
        AppLog.logError("ssss", str);
        if (socket != null) {
            socket.emit("broadcast", str);
        }

    }

    /**
     * Action 6 names the other user in touid.
     */
    public void sendCancelConnect(String toUserId) {
        Map<String, Object> inmap = new HashMap<>();
        inmap.put("_method_", "ConnectVideo");
        inmap.put("action", "6");
        inmap.put("msgtype", MSG_TYPE_VIDEO + "");
        inmap.put("uid", SaveInfo.getUid(context));
        inmap.put("uname", SaveInfo.getNickname(context));
        inmap.put("touid", toUserId);
        List<Object> objects = new ArrayList<>();
        objects.add(inmap);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("msg", objects);

        String str = JSON.toJSONString(map1);
        AppLog.logError("ssss", str);
        if (socket != null) {
            socket.emit("broadcast", str);
        }
    }

    public void sendPlainMessage(String message) {
        if (socket == null) {
            return;
        }
        Map<String, String> response = new HashMap<>();
        // Action 2 with msgtype 0 is the pair MessageListener treats as a like, the same as
        // sendLight, so the message text is not shown as chat there.
        JsonPayload.create()
                .method("SendMsg")
                .action("2")
                .msgType(ROLE_NONE + "")
                .content(message)
                .build()
                .send(socket);
    }

    public void disconnect() {
        if (socket != null) {
            socket.disconnect();
            socket.off("conn");
            socket.off("broadcastingListen");
            // off() with no event removes every remaining listener after the two named ones.
            // socket is then nulled, so connect must run again before joinRoom; joined is kept.
            socket.off();
            socket.close();
            socket = null;
        }
    }

    /**
     * Drops the connection and opens it again, then re-sends "conn" for the room joined last.
     * Does nothing before connect.
     */
    public void reconnect() {
        if (socket == null) {
            return;
        }
        socket.disconnect();
        socket.connect();
        if (joined != null) {
            // Invoked directly rather than waiting for a "reconnect" event, so the room is
            // re-joined at once; this also shows the reconnect toast.
            new ReconnectListener(this, joined).call();
        }
    }

    public void sendSystemNotice(String notice) {
        if (socket == null) {
            return;
        }
        // TYPE_ADMIN gives msgtype 1 and action 18, which MessageListener sends to
        // showErrorMessage with code 0; in listen-only mode the SystemNot method alone is enough
        // to append it.
        JsonPayload.create()
                .method("SystemNot")
                .action(ACTION_SYSTEM_NOTICE + "")
                .msgType(TYPE_ADMIN + "")
                .content(notice)
                .build()
                .send(socket);
    }

    public void sendKickUser(UserInfo fromUser, UserInfo toUser) {
        if (socket == null) {
            return;
        }

        // The numbers come from reused constants: action is 2 (MSG_TYPE_TEXT) and msgtype is 4
        // (MSG_TYPE_ACTION). toUser supplies the target, and its nickname supplies the notice
        // text.
        JsonPayload.create()
                .method("KickUser")
                .action(MSG_TYPE_TEXT + "")
                .msgType(MSG_TYPE_ACTION + "")
                .user(context)
                .toUser(toUser)
                .content(toUser.getNickname() + "被踢出房间")
                .build()
                .send(socket);
    }

    public void sendGift(Context mContext, String msg) {
        if (socket != null) {
            Map<String, Object> inmap = new HashMap<>();
            inmap.put("_method_", "SendGift");
            inmap.put("action", "0");
            inmap.put("msgtype", "1");
            inmap.put("ct", msg);
            inmap.put("level", "");
            inmap.put("uid", SaveInfo.getUid(mContext));
            inmap.put("timestamp", "");
            inmap.put("uname", SaveInfo.getNickname(mContext));
            inmap.put("uhead", SaveInfo.getHead(mContext));

            // msg goes into ct under SendGift, msgtype 1, action 0, the pair whose MessageListener
            // branch parses getGiftInfo(). The wrapper is concatenated as in sendUserLeave.
            String str = "{msg:[" + JSON.toJSONString(inmap) + "]}";
            AppLog.logError("ssss", str);
            if (socket != null) {
                socket.emit("broadcast", str);
            }
        }

    }

    public void sendAdminChange(String toUserId, String toUserName, String permission) {
        Map<String, Object> inmap = new HashMap<>();
        inmap.put("_method_", "SystemNot");
        inmap.put("action", "13");
        inmap.put("msgtype", MSG_TYPE_ACTION + "");
        inmap.put("uid", SaveInfo.getUid(context));
        inmap.put("uname", SaveInfo.getNickname(context));
        inmap.put("touid", toUserId);
        inmap.put("toname", toUserName);
        inmap.put("status", permission);
        // Only the exact string "1" grants admin; any other value, null included, produces the
        // revoke notice, and status carries the raw value either way.
        if ("1".equals(permission)) {
            inmap.put("ct", toUserName + "成为管理员");
        } else {
            inmap.put("ct", toUserName + "房间管理员身份被取消");
        }
        List<Object> objects = new ArrayList<>();
        objects.add(inmap);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("msg", objects);

        String str = JSON.toJSONString(map1);
        AppLog.logError("ssss", str);
        if (socket != null) {
            socket.emit("broadcast", str);
        }
    }

    public void sendCloseLive() {
        if (socket == null) {
            return;
        }
        AppLog.logError("sssssss", "00000000");
        // Action 10 (MSG_TYPE_VIDEO reused) with msgtype 4 is what MessageListener turns into
        // showErrorMessage with code 1, the same signal as "stopplay".
        JsonPayload.create()
                .method("CloseLive")
                .action(MSG_TYPE_VIDEO + "")
                .msgType(MSG_TYPE_ACTION + "")
                .content("主播下播")
                .build()
                .send(socket);
    }

    public void sendLight() {
        if (socket == null) {
            return;
        }
        // Sends no content; action 2 with msgtype 0 reaches the like branch, whose title uses the
        // sender's nickname.
        JsonPayload.create()
                .method("light")
                .action(MSG_TYPE_TEXT + "")
                .msgType(ROLE_NONE + "")
                .build()
                .send(socket);
    }


}
