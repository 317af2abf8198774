/*
 * Drives whole live sessions end to end against the server's seeded users. logIn stores a user
 * through the token refresh. openLiveScreen goes from the main screen through the permission grant
 * to the live preview, and roomLive takes company 1304 on air with or without a question bank.
 * Viewer joins the anchor's room as a second user, with its own preferences and the app's
 * ChatSocketClient, and records what the socket delivers in lists the tests poll. Every anchor
 * token opened goes into anchors and every joined viewer into viewers; the @After method
 * disconnects the viewers first and then closes each anchor's live.
 */
package com.norvarel.xingshuo.live;

import static com.norvarel.xingshuo.Driver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvarel.xingshuo.AppTestRunner;
import com.norvarel.xingshuo.Driver;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.dialog.QuestionBankDialog;
import com.norvarel.xingshuo.dialog.WheelDialog;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.ChatBean;
import com.norvarel.xingshuo.m.bean.LivePlayerInfo;
import com.norvarel.xingshuo.m.bean.QuestionBean;
import com.norvarel.xingshuo.m.bean.RedInfo;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.m.bean.WheatBean;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.ui.listener.ChatView;
import com.norvarel.xingshuo.view.activity.CloseLiveActvity;
import com.norvarel.xingshuo.view.activity.MainActivity;
import com.norvarel.xingshuo.view.activity.StartLiveActivity;
import com.norvarel.xingshuo.view.activity.WebViewActivity;
import com.norvarel.xingshuo.view.utils.ChatSocketClient;
import com.norvarel.xingshuo.view.utils.JsonPayload;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.ChatServer;

/**
 * Going live as an anchor, from the main screen's start-live button. The anchor is logged in by
 * storing the seeded user the way the app's login does (SaveInfo.saveUserInfo, through the token
 * refresh the splash screen runs); viewers are the app's own ChatSocketClient in the room. 王老师
 * (1002) goes live with a course chapter; the job's own seed users 华星传媒 (1304, a company with
 * the room 华星晨会 and the question bank 晨会小测) and 观众甲 (1301, a member of that room) hold the
 * room lives, so gifts, envelopes and records land on them only.
 */
@RunWith(AppTestRunner.class)
public class GoLiveTest {

    /** Anchor tokens whose live a test may have left open; closed after each test. */
    private final List<String> anchors = new ArrayList<>();
    /**
     * A viewer adds itself only at the end of its constructor, so this list holds only viewers
     * whose socket fully joined the room.
     */
    private final List<Viewer> viewers = new ArrayList<>();

    @After
    public void endLives() {
        for (Viewer viewer : viewers) {
            viewer.client.disconnect();
        }
        for (String token : anchors) {
            Map<String, String> map = new HashMap<>();
            // The anchor id is the token minus its first three characters, e.g. "tok1304" gives
            // "1304".
            map.put("anchor_id", token.substring(3));
            map.put("UserToken", token);
            Reply reply = new Reply();
            JsonDataConfig.closeLiveState(RuntimeEnvironment.getApplication(), map, reply);
            // Waits for data or an error, so a close refused by the server still lets the teardown
            // finish.
            Driver.waitFor(reply::arrived);
        }
    }

    /** What a request hands to its listener. */
    static class Reply implements OnDataStateListener {
        /**
         * arrived is true once either field is set, so a failing request also ends a wait; callers
         * that need a result check data themselves, as Viewer's join loop does.
         */
        Object data;
        String error;

        @Override
        public void getData(Object data) {
            this.data = data;
        }

        @Override
        public void error(String message) {
            error = message;
        }

        boolean arrived() {
            return data != null || error != null;
        }
    }

    /** Stores the seeded user of token the way the app's login does. */
    static void logIn(Activity activity, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", token);
        Reply reply = new Reply();
        // Waits for the refresh to answer, then asserts that SaveInfo now holds the uid taken from
        // the token, e.g. "tok1002" must store uid "1002".
        JsonDataConfig.refreshToken(activity, map, reply);
        Driver.waitFor(reply::arrived);
        assertEquals(token.substring(3), SaveInfo.getUid(activity));
    }

    /** The row at position as the list shows it. */
    static View row(RecyclerView list, int position) {
        // Measures the list at exactly 1080 wide and at most 1920 high and lays it out, so the
        // rows have a size. It then creates and binds a new holder for position. The row returned
        // is therefore a detached copy, not the one on screen, and clicking its views runs the
        // listeners the adapter bound without any scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String lastChat(StartLiveActivity live) {
        RecyclerView chats = live.findViewById(R.id.chatlist);
        // An empty list gives an empty string, so wait conditions can compare text without a null
        // check; otherwise it reads the newest row's chatcontent.
        if (chats.getAdapter().getItemCount() == 0) {
            return "";
        }
        return ((TextView) row(chats, chats.getAdapter().getItemCount() - 1).findViewById(R.id.chatcontent)).getText().toString();
    }

    static void allowRecording(Activity activity) {
        // The last permission request must include RECORD_AUDIO. Every asked permission is then
        // granted on the application, so later permission checks in the app see them.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.RECORD_AUDIO));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The system's permission screen the request opened.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null
                && i.getComponent() == null; ) {
            // Pops queued intents that have no component, left by the permission request, so the
            // next started activity the test reads is a real screen.
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // One GRANTED result per asked permission, delivered to the activity's own callback with
        // the request code it used, the way the system answers after its dialog.
        int[] results = new int[asked.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, results);
    }

    /**
     * From the launcher to the live screen's preview: the seeded anchor logs in, taps start-live
     * and allows camera and microphone; a company (1304) picks the enterprise live.
     */
    StartLiveActivity openLiveScreen(String token) {
        MainActivity main = Driver.mainScreen();
        logIn(main, token);
        main.findViewById(R.id.startlive).performClick();
        allowRecording(main);
        // Only the company token meets the live-type dialog; other anchors go straight to the live
        // screen, whose title must load from the server before the screen is returned.
        if ("tok1304".equals(token)) {
            ShadowDialog.getLatestDialog().findViewById(R.id.enterpriselive).performClick();
            Driver.settle();
        }
        StartLiveActivity live = Driver.next(StartLiveActivity.class);
        Driver.waitFor(() -> text(live, R.id.title).length() > 0);
        // Recorded once the preview has loaded, so endLives sends a close for this token even when
        // the test never presses start.
        anchors.add(token);
        return live;
    }

    /** Company 1304 goes live in its room 华星晨会, choosing question bank index (or none, -1). */
    StartLiveActivity roomLive(int bank) {
        StartLiveActivity live = openLiveScreen("tok1304");
        // Start on a room live opens the question-bank dialog; its list loads asynchronously,
        // hence the wait for at least one row before picking.
        live.findViewById(R.id.start).performClick();
        QuestionBankDialog banks = (QuestionBankDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = banks.findViewById(R.id.rcv);
        Driver.waitFor(() -> list.getAdapter().getItemCount() > 0);
        if (bank >= 0) {
            // A bank is chosen by clicking the bg view of a freshly bound row and then confirming
            // with sure; with -1, cancle goes live without a bank.
            row(list, bank).findViewById(R.id.bg).performClick();
            banks.findViewById(R.id.sure).performClick();
        } else {
            banks.findViewById(R.id.cancle).performClick();
        }
        // The push view turning VISIBLE is the sign the live is running.
        Driver.waitFor(() -> live.findViewById(R.id.pushlive).getVisibility() == View.VISIBLE);
        return live;
    }

    /** A user in the anchor's room: the app's chat client, with that user's own stored login. */
    class Viewer implements ChatView {
        final Context context;
        final ChatSocketClient client;
        final LivePlayerInfo room;
        /**
         * Copy-on-write lists and a volatile flag, because socket callbacks may add to them while
         * the test thread reads them inside wait conditions.
         */
        final List<ChatBean> chats = new CopyOnWriteArrayList<>();
        final List<ChatBean> gifts = new CopyOnWriteArrayList<>();
        final List<WheatBean> wheats = new CopyOnWriteArrayList<>();
        final List<QuestionBean> questions = new CopyOnWriteArrayList<>();
        volatile boolean ended;

        Viewer(String uid, String nickname, String anchorId) {
            // Every preferences name gets the uid as a suffix, e.g. viewer 1301 reads and writes
            // names ending in "-1301". SaveInfo therefore keeps this viewer's login apart from the
            // anchor's login stored in the same application.
            context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
                @Override
                public SharedPreferences getSharedPreferences(String name, int mode) {
                    return super.getSharedPreferences(name + "-" + uid, mode);
                }
            };
            // Stores the user as a login would, with token "tok" plus the uid and an avatar URL
            // built from the uid, so token() and the chat client read this identity.
            UserInfo user = new UserInfo();
            user.setUser_id(uid);
            user.setNickname(nickname);
            user.setToken("tok" + uid);
            user.setAvatar("http://api.example:8080/img/avatar/" + uid + ".png");
            SaveInfo.saveUserInfo(context, user);
            Map<String, String> map = new HashMap<>();
            map.put("anchor_id", anchorId);
            map.put("UserToken", "tok" + uid);
            // The live is on the air once the anchor's screen has reported it.
            Reply[] reply = new Reply[1];
            // Each check sends a fresh enterLive request, so an error answer just leads to another
            // try until the room data arrives. The one-element array carries the last reply out of
            // the lambda to be read below.
            Driver.waitFor(() -> {
                reply[0] = new Reply();
                JsonDataConfig.enterLive(map, reply[0]);
                Driver.waitFor(reply[0]::arrived);
                return reply[0].data != null;
            });
            room = (LivePlayerInfo) reply[0].data;
            
            // Connects to the room's socket URL and joins its handle. It then waits until the chat
            // server counts at least two members on the room's stream, which means this viewer has
            // joined alongside the anchor.
            client = new ChatSocketClient(context);
            client.setListener(this);
            client.connect(room.getSocket_url());
            client.joinRoom(room.getSocket_handle());
            Driver.waitFor(() -> ChatServer.start().members(room.getStream()) >= 2);
            viewers.add(this);
        }

        /**
         * Read back through this viewer's own preferences, so it returns the token stored in the
         * constructor, not the anchor's.
         */
        String token() {
            return SaveInfo.getToken(context);
        }

        @Override
        public void updateWheat(WheatBean wheatBean) {
            wheats.add(wheatBean);
        }

        @Override
        public void appendChat(ChatBean chatBean) {
            chats.add(chatBean);
        }

        /**
         * The tests inspect only wheats, chats, questions, gifts and the end flag; the remaining
         * callbacks do nothing.
         */
        @Override
        public void appendChatAndScroll(ChatBean chatBean, boolean isScroll) {
        }

        @Override
        public void showLike(ChatBean chatBean) {
        }

        @Override
        public void showQuestion(QuestionBean questionBean) {
            questions.add(questionBean);
        }

        @Override
        public void showGift(ChatBean chatBean) {
            gifts.add(chatBean);
        }

        @Override
        public void setChatEnabled(boolean isChat) {
        }

        @Override
        public void parseJsonPayload(JsonPayload jsonPayload) {
        }

        @Override
        public void handleJsonChat(JsonPayload jsonPayload, ChatBean chatBean) {
        }

        @Override
        public void handleJsonPayload(JsonPayload jsonPayload) {
        }

        @Override
        public void onChatCleared() {
        }

        @Override
        public void showErrorMessage(int resCode, String resMessage) {
            // Only response code 1 sets ended; closingTheLiveShowsItsSummary waits on it to see
            // that the room heard the live stop.
            if (resCode == 1) {
                ended = true;
            }
        }

        WheatBean lastWheat(String action) {
            // Scans from the newest message back and returns the latest wheat with that action, or
            // null if none has arrived yet, so tests can poll until it is non-null.
            for (int i = wheats.size() - 1; i >= 0; i--) {
                if (action.equals(wheats.get(i).getAction())) {
                    return wheats.get(i);
                }
            }
            return null;
        }
    }

    @Test
    public void startLiveButtonOffersCertificationOrAsksPermissions() {
        // User 1001 has no certification, so start-live shows the certification prompt and sure
        // opens the web page titled 资质认证. User 1002 then gets the permission request and a course
        // live, type "1", already titled with a chapter.
        MainActivity main = Driver.mainScreen();
        logIn(main, "tok1001");
        main.findViewById(R.id.startlive).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("您还没有通过资质认证，是否前往认证？", text(prompt, R.id.content));
        prompt.findViewById(R.id.sure).performClick();
        Driver.settle();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("资质认证", web.getStringExtra("title"));

        logIn(main, "tok1002");
        main.findViewById(R.id.startlive).performClick();
        allowRecording(main);
        StartLiveActivity live = Driver.next(StartLiveActivity.class);
        assertEquals("1", live.getIntent().getStringExtra("type"));
        Driver.waitFor(() -> text(live, R.id.title).length() > 0);
        assertEquals("零基础学管理 第2讲 目标与计划", text(live, R.id.title));
    }

    @Test
    public void teacherPicksAChapterAndGoesLive() {
        StartLiveActivity live = openLiveScreen("tok1002");
        assertEquals("零基础学管理 第2讲 目标与计划", text(live, R.id.title));
        assertTrue(text(live, R.id.time).startsWith("20"));

        // The title row opens the chapters; the wheel is dragged one row down and confirmed.
        live.findViewById(R.id.linearLayout3).performClick();
        WheelDialog chapters = (WheelDialog) ShadowDialog.getLatestDialog();
        View wheel = chapters.findViewById(R.id.wheel);
        // A touch down at y 200, a move to y 160 and an up there, spread over one second. The wait
        // then lets the wheel settle until index 1 is selected, after which sure sets the title to
        // that chapter.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 100, 160, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 160, 0));
        Driver.waitFor(() -> chapters.getSelectedIndex() == 1);
        chapters.findViewById(R.id.sure).performClick();
        Driver.settle();
        assertEquals("零基础学管理 第3讲 授权的艺术", text(live, R.id.title));

        // Logs are cleared before start, so the LiteAV push line found below can only come from
        // this live.
        ShadowLog.clear();
        live.findViewById(R.id.start).performClick();
        Driver.waitFor(() -> live.findViewById(R.id.pushlive).getVisibility() == View.VISIBLE);
        // Once live, the preview is GONE and the top bar shows the anchor's name, the room number
        // built from the uid, and the room's balance.
        assertEquals(View.GONE, live.findViewById(R.id.preiview).getVisibility());
        assertEquals("王老师", text(live, R.id.username));
        assertEquals("房间号1002", text(live, R.id.roomid));
        assertEquals("560.00", text(live, R.id.roommoney));

        // The room exists on the server: a viewer enters it and hears the anchor's chat socket.
        Viewer viewer = new Viewer("1301", "观众甲", "1002");
        // The room data the viewer receives shows that the chosen chapter reached the server: the
        // changed title and chapter id 203.
        assertEquals("零基础学管理 第3讲 授权的艺术", viewer.room.getTitle());
        assertEquals("203", viewer.room.getExtra().getChapter_id());
        // The camera is pushed through LiteAV to the room's stream.
        boolean pushed = false;
        // Any LiteAV log line that starts with a push to the rtmp URL ending in the room's stream
        // counts as the camera being pushed.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LiteAV")) {
            pushed |= item.msg.startsWith("push rtmp://api.example/live/" + viewer.room.getStream());
        }
        assertTrue(pushed);
    }

    @Test
    public void anchorChatsWithViewersAndGiftsAndRedEnvelopesArrive() {
        StartLiveActivity live = roomLive(-1);
        Viewer viewer = new Viewer("1301", "观众甲", "1304");
        Driver.waitFor(() -> text(live, R.id.online).equals("1人在观看"));
        assertEquals("观众甲进入直播间", lastChat(live));
        // The bank list on the live screen holds one item while the viewer is in the room and none
        // after it leaves.
        assertEquals(1, ((RecyclerView) live.findViewById(R.id.bank)).getAdapter().getItemCount());

        // A viewer's chat appears on the anchor's screen as the nickname, a colon and the text.
        viewer.client.sendMessage("老师好", "");
        Driver.waitFor(() -> lastChat(live).equals("观众甲: 老师好"));

        live.findViewById(R.id.chat).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        EditText edit = input.findViewById(R.id.edit);
        edit.setText("欢迎大家");
        // The IME send action sends the chat. The viewer must receive it as its newest chat, and
        // the input dialog must have closed.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Driver.waitFor(() -> !viewer.chats.isEmpty() && "欢迎大家".equals(viewer.chats.get(viewer.chats.size() - 1).getContent()));
        assertTrue(!input.isShowing());

        // A viewer's like floats a heart up the screen.
        android.view.ViewGroup hearts = live.findViewById(R.id.flv);
        // Each child added to the heart container is recorded, since a like adds one floating
        // view; the wait expects exactly one.
        List<View> shown = new ArrayList<>();
        hearts.setOnHierarchyChangeListener(new android.view.ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        viewer.client.sendLight();
        Driver.waitFor(() -> shown.size() == 1);

        // A gift the viewer paid for shows in a gift label and in the chat.
        Map<String, String> map = new HashMap<>();
        map.put("anchor_id", "1304");
        map.put("room_id", viewer.room.getExtra().getRoom_id());
        map.put("stream", viewer.room.getStream());
        map.put("type", "2");
        map.put("gift_id", "1");
        map.put("number", "1");
        map.put("UserToken", viewer.token());
        Reply gift = new Reply();
        JsonDataConfig.sendgift(viewer.context, map, gift);
        Driver.waitFor(gift::arrived);
        viewer.client.sendGift(viewer.context, (String) gift.data);
        // The label is the first child of the gift container; its text is polled until it names
        // the flowers, and the same gift then heads the chat.
        View label = ((android.view.ViewGroup) live.findViewById(R.id.gifcontainer)).getChildAt(0);
        Driver.waitFor(() -> "打赏了鲜花".equals(((TextView) label.findViewById(R.id.content)).getText().toString()));
        assertEquals("观众甲", ((TextView) label.findViewById(R.id.redsendname)).getText().toString());
        assertEquals("观众甲送给主播鲜花", lastChat(live));

        // A red envelope opens for the anchor, who takes a share of it.
        Map<String, String> red = new HashMap<>();
        // The viewer creates an envelope of 2 coins in 2 shares on the server, then announces its
        // token, amount and is_max flag in the room.
        red.put("money", "2");
        red.put("number", "2");
        red.put("UserToken", viewer.token());
        Reply created = new Reply();
        JsonDataConfig.redCreate(viewer.context, red, created);
        Driver.waitFor(created::arrived);
        RedInfo info = (RedInfo) created.data;
        viewer.client.sendRedEnvelope(info.getRed_envelopes_token(), info.getMoney(), info.getIs_max());
        // The envelope dialog is recognised as a showing dialog other than the chat input, which
        // was the latest dialog before.
        Driver.waitFor(() -> ShadowDialog.getLatestDialog() != input && ShadowDialog.getLatestDialog().isShowing());
        Dialog packet = ShadowDialog.getLatestDialog();
        assertEquals("观众甲    发了一个红包", text(packet, R.id.redsendname));
        assertEquals("2.00星币", text(packet, R.id.money));
        // Opening the envelope reveals redopenll with a non-empty share amount for the anchor.
        packet.findViewById(R.id.open).performClick();
        Driver.waitFor(() -> packet.findViewById(R.id.redopenll).getVisibility() == View.VISIBLE);
        assertTrue(text(packet, R.id.openmoney).length() > 0);

        // The viewer leaves the room.
        viewer.client.disconnect();
        // Disconnecting the viewer brings the online count back to zero.
        Driver.waitFor(() -> text(live, R.id.online).equals("0人在观看"));
        assertEquals(0, ((RecyclerView) live.findViewById(R.id.bank)).getAdapter().getItemCount());
    }

    @Test
    public void anchorAcceptsKicksAndRejectsCoHosts() {
        StartLiveActivity live = roomLive(-1);
        Viewer viewer = new Viewer("1301", "观众甲", "1304");

        // A co-host request makes the msg badge VISIBLE; the vchat dialog then lists one pending
        // request, from the viewer.
        viewer.client.sendConnectVideoRequest();
        Driver.waitFor(() -> live.findViewById(R.id.msg).getVisibility() == View.VISIBLE);
        live.findViewById(R.id.vchat).performClick();
        Dialog requests = ShadowDialog.getLatestDialog();
        RecyclerView list = requests.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getItemCount());
        View request = row(list, 0);
        assertEquals("观众甲", ((TextView) request.findViewById(R.id.username)).getText().toString());
        request.findViewById(R.id.sure).performClick();
        // Accepted: the viewer is told and, once it pushes, its picture takes the first slot.
        Driver.waitFor(() -> viewer.lastWheat("2") != null);
        assertEquals("1301", viewer.lastWheat("2").getTouid());
        // The viewer reports a push URL made of the room's stream plus "_mic_1301" for both
        // arguments; only after that does the co-host slot wheatcl show.
        viewer.client.sendPushUrl("rtmp://api.example/live/" + viewer.room.getStream() + "_mic_1301",
                "rtmp://api.example/live/" + viewer.room.getStream() + "_mic_1301");
        Driver.waitFor(() -> live.findViewById(R.id.wheatcl).getVisibility() == View.VISIBLE);
        // The server mixes the co-host in: another viewer's co-host addresses list it.
        Map<String, String> map = new HashMap<>();
        // Polled as user 1005, a third account, until the co-host addresses list the quoted uid
        // "1301", showing that the server mixed the co-host in.
        map.put("anchor_id", "1304");
        map.put("UserToken", "tok1005");
        Driver.waitFor(() -> {
            Reply mix = new Reply();
            JsonDataConfig.getEventhewheatAddress(map, mix);
            Driver.waitFor(mix::arrived);
            return ((WheatBean) mix.data).getPlayitems().contains("\"1301\"");
        });

        // Kicked from its slot.
        live.findViewById(R.id.closeevent).performClick();
        Driver.waitFor(() -> live.findViewById(R.id.wheatcl).getVisibility() == View.GONE);
        assertEquals("1301", viewer.lastWheat("6").getTouid());

        // A second request is rejected.
        viewer.client.sendConnectVideoRequest();
        Driver.waitFor(() -> live.findViewById(R.id.msg).getVisibility() == View.VISIBLE);
        live.findViewById(R.id.vchat).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // The cancel button of the request's row rejects it; the viewer gets action "3" with state
        // 主播已拒绝, and the badge hides again.
        row((RecyclerView) again.findViewById(R.id.list), 0).findViewById(R.id.cancel).performClick();
        Driver.waitFor(() -> viewer.lastWheat("3") != null);
        assertEquals("主播已拒绝", viewer.lastWheat("3").getState());
        Driver.waitFor(() -> live.findViewById(R.id.msg).getVisibility() == View.GONE);
    }

    @Test
    public void anchorSendsQuizAndRedEnvelopeSetsBeautyFlipsAndShares() throws Exception {
        // roomLive(0) goes live with the first question bank, so the quiz dialog below lists that
        // bank's questions.
        StartLiveActivity live = roomLive(0);
        Viewer viewer = new Viewer("1301", "观众甲", "1304");

        // The quiz of the bank picked at the start goes to the room.
        live.findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.questionll).performClick();
        Driver.settle();
        QuestionBankDialog quiz = (QuestionBankDialog) ShadowDialog.getLatestDialog();
        RecyclerView questions = quiz.findViewById(R.id.rcv);
        // The bank holds one question. Selecting it and confirming sends it to the room, where the
        // viewer receives question id 13411.
        assertEquals(1, questions.getAdapter().getItemCount());
        View question = row(questions, 0);
        assertEquals("晨会几点开始？", ((TextView) question.findViewById(R.id.content)).getText().toString());
        question.findViewById(R.id.bg).performClick();
        quiz.findViewById(R.id.sure).performClick();
        Driver.waitFor(() -> !viewer.questions.isEmpty());
        assertEquals("13411", viewer.questions.get(0).getQuestion_id());

        // A red envelope from the anchor.
        live.findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.redll).performClick();
        Driver.settle();
        Dialog envelope = ShadowDialog.getLatestDialog();
        ((EditText) envelope.findViewById(R.id.money)).setText("3");
        ((EditText) envelope.findViewById(R.id.count)).setText("1");
        // An envelope of 3 in 1 share. The viewer gets it through showGift, with the company's
        // nickname and the amount written as 3.00.
        envelope.findViewById(R.id.redsend).performClick();
        Driver.waitFor(() -> !viewer.gifts.isEmpty());
        assertEquals("华星传媒", viewer.gifts.get(0).getNicename());
        assertEquals("3.00", viewer.gifts.get(0).getMoney());

        // Whitening is raised; the beauty panel keeps it.
        live.findViewById(R.id.skin).performClick();
        Dialog skin = ShadowDialog.getLatestDialog();
        // Whitening starts at 70. After setting 90 and dismissing the panel through bg, reopening
        // it still shows 90.
        assertEquals(70, ((SeekBar) skin.findViewById(R.id.withe)).getProgress());
        ((SeekBar) skin.findViewById(R.id.withe)).setProgress(90);
        skin.findViewById(R.id.bg).performClick();
        Driver.settle();
        live.findViewById(R.id.skin).performClick();
        assertEquals(90, ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.withe)).getProgress());
        ShadowDialog.getLatestDialog().findViewById(R.id.bg).performClick();
        Driver.settle();

        // The camera picture is flipped in the pushed stream.
        live.findViewById(R.id.conversionll).performClick();
        // The mirror flag is read by reflection through livePresenter, playerController and
        // pusher, because the flip changes no view the test can read.
        Object controller = field(field(live, "livePresenter"), "playerController");
        assertEquals(true, field(field(controller, "pusher"), "mirror"));

        // Shared to WeChat: the room's share code goes to the WeChat app.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        live.findViewById(R.id.share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wxlogo).performClick();
        Intent[] sent = new Intent[1];
        Driver.waitFor(() -> (sent[0] = shadowOf(live).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SEND, sent[0].getAction());
        assertEquals("com.tencent.mm", sent[0].getPackage());
    }

    /**
     * Walks from the object's class up through its superclasses until one declares the field,
     * makes it accessible and returns its value. A name that no class declares ends in an
     * exception once the walk passes Object.
     */
    static Object field(Object owner, String name) throws Exception {
        Class<?> type = owner.getClass();
        while (true) {
            try {
                java.lang.reflect.Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
    }

    @Test
    public void closingTheLiveShowsItsSummary() {
        StartLiveActivity live = roomLive(-1);
        Viewer viewer = new Viewer("1301", "观众甲", "1304");
        // The viewer pays for gift 2 before the close, so the summary shows a gift total of 2.00
        // and one viewer online.
        Map<String, String> map = new HashMap<>();
        map.put("anchor_id", "1304");
        map.put("stream", viewer.room.getStream());
        map.put("type", "2");
        map.put("gift_id", "2");
        map.put("UserToken", viewer.token());
        Reply gift = new Reply();
        JsonDataConfig.sendgift(viewer.context, map, gift);
        Driver.waitFor(gift::arrived);

        live.findViewById(R.id.closells).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否关闭直播？", text(confirm, R.id.content));
        // Confirming the close finishes the live screen and starts the summary screen, whose title
        // then loads from the server.
        confirm.findViewById(R.id.sure).performClick();
        CloseLiveActvity summary = Driver.next(CloseLiveActvity.class);
        assertTrue(live.isFinishing());
        Driver.waitFor(() -> text(summary, R.id.title).length() > 0);
        assertEquals("华星晨会", text(summary, R.id.title));
        assertEquals("2.00", text(summary, R.id.giftcount));
        assertEquals("1", text(summary, R.id.online));
        // A live this short lasts under a minute, so the duration matches 00:00 followed by two
        // digits of seconds.
        assertTrue(text(summary, R.id.time).matches("00:00:\\d\\d"));
        summary.findViewById(R.id.back).performClick();
        assertTrue(summary.isFinishing());
        // The viewers hear that the live has ended.
        Driver.waitFor(() -> viewer.ended);
    }
}
