/*
 * Exercises the live room end to end under Robolectric: each test logs a seeded user in, goes from
 * the home list through the course detail into LivePlayerActivity, and drives the room by clicks.
 * Meanwhile, one or more Viewer objects act as other people in the same stream. Each Viewer is a
 * separate chat-socket client with its own saved login. Assertions read what the room's views,
 * dialogs, toasts and logs show, and what the viewers' recorded callbacks received. The fields
 * room and other are set during a test and released by leaveRoom after it. The static helpers find
 * the latest dialog of a type, lay a RecyclerView out so its rows exist, and tap a row by its
 * text.
 */
package com.norvarel.xingshuo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.xingshuo.AppTestRunner;
import com.norvarel.xingshuo.Driver;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.dialog.AdminListDialog;
import com.norvarel.xingshuo.dialog.AnswerDialog;
import com.norvarel.xingshuo.dialog.CloseConfirmDialog;
import com.norvarel.xingshuo.dialog.CloseSelectorDialog;
import com.norvarel.xingshuo.dialog.GiftDialog;
import com.norvarel.xingshuo.dialog.ChatInputDialog;
import com.norvarel.xingshuo.dialog.LiveManagementDialog;
import com.norvarel.xingshuo.dialog.MicRequestDialog;
import com.norvarel.xingshuo.dialog.PersonInfoDialog;
import com.norvarel.xingshuo.dialog.RankListDialog;
import com.norvarel.xingshuo.dialog.RedDetailDialog;
import com.norvarel.xingshuo.dialog.RedEnvelopeDialog;
import com.norvarel.xingshuo.dialog.RedPacketDialog;
import com.norvarel.xingshuo.dialog.ShareDialog;
import com.norvarel.xingshuo.dialog.WheelDialog;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.ChatBean;
import com.norvarel.xingshuo.m.bean.QuestionBean;
import com.norvarel.xingshuo.m.bean.RedInfo;
import com.norvarel.xingshuo.m.bean.Socketinfo;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.m.bean.WheatBean;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.ui.listener.ChatView;
import com.norvarel.xingshuo.view.activity.ClassDetailActivity;
import com.norvarel.xingshuo.view.activity.CloseUserActivity;
import com.norvarel.xingshuo.view.activity.LivePlayerActivity;
import com.norvarel.xingshuo.view.activity.MainActivity;
import com.norvarel.xingshuo.view.activity.RoomRankActivity;
import com.norvarel.xingshuo.view.activity.WebViewActivity;
import com.norvarel.xingshuo.view.utils.ChatSocketClient;
import com.norvarel.xingshuo.view.utils.JsonPayload;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Every test relies on the seeded users it names by uid and mobile, and on the one live course the
 * home list shows as on air; uid 1003 is that live's anchor and 1001 the default user.
 */
@RunWith(AppTestRunner.class)
public class LiveRoomTest {

    /**
     * Stream and room number every Viewer joins; the played, pushed and quiz addresses asserted
     * below are built from it. The activity enters by the UI, so this must be the stream of the
     * course the home list shows, or the viewers would never hear the room's user.
     */
    static final String STREAM = "live_1003_1";

    /**
     * The shared second viewer of the current test. It must exist before entering with waiting on,
     * because enterRoomFrom waits on its record of the join; leaveRoom disconnects it.
     */
    private Viewer other;

    /**
     * The activity the last enterRoomFrom opened, kept for leaveRoom; tests hold a local of the
     * same name, which hides this field inside their bodies.
     */
    private LivePlayerActivity room;

    /**
     * Leaves the room with the back key, which releases it (as its onDestroy would, which the test
     * never reaches), so its socket hears nothing of the next test's room.
     */
    @After
    public void leaveRoom() {
        // Null only when the test failed before Driver.next handed back the room.
        if (room != null) {
            room.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        // Viewers a test creates itself (the third, the anchor, 1002) are left by that test; only
        // the shared one is left here.
        if (other != null) {
            other.leave();
        }
    }

    /**
     * Logs a seeded user in as the app's password login does: its request (JsonDataConfig.wxlogin,
     * long_type phone) and SaveInfo.saveUserInfo of the user the server answers.
     */
    static void login(Context context, String mobile) {
        // The fields the password login sends; every seeded user shares this password.
        Map<String, String> params = new HashMap<>();
        params.put("long_type", "phone");
        params.put("mobile", mobile);
        params.put("password", "123456");
        // A one-element array lets the anonymous listener set a flag the method reads, since a
        // captured local must be effectively final.
        boolean[] done = new boolean[1];
        JsonDataConfig.wxlogin(params, new OnDataStateListener() {
            @Override
            public void getData(Object user) {
                // The user is saved into the given context's preferences, so for a Viewer's
                // wrapped context it lands in that viewer's own files, not the app user's.
                SaveInfo.saveUserInfo(context, (UserInfo) user);
                done[0] = true;
            }

            @Override
            public void error(String message) {
                // A refused login is turned into an assertion failure carrying the server's
                // message.
                throw new AssertionError(message);
            }
        });
        // Returns only after the user is saved, so callers can read the token right away.
        Driver.waitFor(() -> done[0]);
    }

    /**
     * Another viewer in the same room, on another phone: the app's own ChatSocketClient with that
     * user's saved login, joined the way LiveRoomPresenter joins; what it hears is recorded.
     */
    static class Viewer implements ChatView {
        /**
         * Copy-on-write lists, because the client's callbacks may add to them while a waiting
         * condition streams over them on the test thread.
         */
        final List<ChatBean> chats = new CopyOnWriteArrayList<>();
        /**
         * Filled by appendChatAndScroll; tests read action 0 as a join and action 1 as a leave.
         */
        final List<ChatBean> joinsAndLeaves = new CopyOnWriteArrayList<>();
        final List<ChatBean> likes = new CopyOnWriteArrayList<>();
        final List<ChatBean> gifts = new CopyOnWriteArrayList<>();
        final List<QuestionBean> questions = new CopyOnWriteArrayList<>();
        final List<WheatBean> wheats = new CopyOnWriteArrayList<>();
        /**
         * Set by showErrorMessage for code 1, which the end-of-live test reads as the live having
         * ended; volatile because a callback sets it and a waiting loop reads it.
         */
        volatile boolean ended;
        /**
         * Set through setChatEnabled; the constructor waits for it, so a built Viewer is already
         * in the room.
         */
        volatile boolean joined;
        final ChatSocketClient client;
        final Context phone;

        Viewer(String uid, String nickname, String mobile) {
            // Prefixing every preferences name with the uid gives each viewer its own files, e.g.
            // for uid 1005 a file named prefs becomes viewer1005_prefs. Without it, the viewer's
            // login would overwrite the app user's token.
            phone = new ContextWrapper(RuntimeEnvironment.getApplication()) {
                @Override
                public SharedPreferences getSharedPreferences(String name, int mode) {
                    return super.getSharedPreferences("viewer" + uid + "_" + name, mode);
                }
            };
            // Logs in first, so the token read below for the join info is this viewer's.
            login(phone, mobile);
            client = new ChatSocketClient(phone);
            client.setListener(this);
            // Connects before joining; the join info below carries the uid, nickname, head image,
            // token and the stream as both room number and stream.
            client.connect("http://chat.example:19965");
            Socketinfo info = new Socketinfo();
            info.setUid(uid);
            info.setNickname(nickname);
            // The head image path ends in the uid followed by .png, e.g. 1005.png for uid 1005.
            info.setHead("http://api.example:8080/img/avatar/" + uid + ".png");
            info.setToken(SaveInfo.getToken(phone));
            info.setRoomnum(STREAM);
            info.setStream(STREAM);
            client.joinRoom(info);
            // Blocks until the room has enabled this viewer's chat.
            Driver.waitFor(() -> joined);
        }

        /** The quiz questions of the live, as the anchor's app fetches them (titlelist). */
        List<QuestionBean> questions(String stream) {
            // Fetches the question bank with this viewer's token; tests send its entries back over
            // the socket as the anchor.
            Map<String, String> params = new HashMap<>();
            params.put("stream", stream);
            params.put("UserToken", SaveInfo.getToken(phone));
            // An array of lists gives the callback a place for the result; the data object is cast
            // unchecked.
            List<QuestionBean>[] list = new List[1];
            JsonDataConfig.titlelist(phone, params, new OnDataStateListener() {
                @Override public void getData(Object data) { list[0] = (List<QuestionBean>) data; }
                @Override public void error(String message) { throw new AssertionError(message); }
            });
            // Null is the not-yet signal, so an empty list from the server still ends the wait.
            Driver.waitFor(() -> list[0] != null);
            return list[0];
        }

        void leave() {
            client.disconnect();
        }

        /**
         * Each room callback is appended to the list the tests inspect; the JSON payload and
         * clearing callbacks are ignored.
         */
        @Override public void updateWheat(WheatBean b) { wheats.add(b); }
        @Override public void appendChat(ChatBean b) { chats.add(b); }
        @Override public void appendChatAndScroll(ChatBean b, boolean in) { joinsAndLeaves.add(b); }
        @Override public void showLike(ChatBean b) { likes.add(b); }
        @Override public void showQuestion(QuestionBean q) { questions.add(q); }
        @Override public void showGift(ChatBean b) { gifts.add(b); }
        @Override public void setChatEnabled(boolean ok) { joined = ok; }
        @Override public void parseJsonPayload(JsonPayload p) { }
        @Override public void handleJsonChat(JsonPayload p, ChatBean b) { }
        @Override public void handleJsonPayload(JsonPayload p) { }
        @Override public void onChatCleared() { }
        /**
         * Only code 1 sets ended, and the or-assign keeps it set once a later code arrives.
         */
        @Override public void showErrorMessage(int code, String message) { ended |= code == 1; }
    }

    /** The dialog of that type the app has shown last. */
    static <T extends android.app.Dialog> T shown(Class<T> type) {
        // Walks the shown list from its end, so the latest dialog of the type wins even if it has
        // since closed; when none of that type was ever shown, it throws.
        List<android.app.Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i))) {
                return type.cast(dialogs.get(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Taps the row of a list whose view textId shows text. */
    static void tapRow(RecyclerView list, int textId, String text) {
        // NO_ID means the whole row is clicked.
        tapRow(list, textId, text, View.NO_ID);
    }

    /** Taps the view clickId (the row itself for NO_ID) of the row whose view textId shows text. */
    static void tapRow(RecyclerView list, int textId, String text, int clickId) {
        // Measuring and laying out at a fixed size makes the RecyclerView create its row views;
        // without this getChildCount stays zero and no row is found. Only rows that fit 3000 by
        // 3000 exist.
        list.measure(0, 0);
        list.layout(0, 0, 3000, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(textId);
            // The first row whose label matches exactly is tapped; rows lacking that view are
            // skipped.
            if (label != null && text.equals(label.getText().toString())) {
                (clickId == View.NO_ID ? list.getChildAt(i) : list.getChildAt(i).findViewById(clickId)).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the chat line that shows text (the speaker's card opens). */
    static void tapChatLine(LivePlayerActivity room, String text) {
        // Waits until the line is listed so its row exists, then clicks the content text itself,
        // the view that opens the speaker's card.
        RecyclerView list = room.findViewById(R.id.chatlist);
        Driver.waitFor(() -> chatText(room).contains(text));
        tapRow(list, R.id.chatcontent, text, R.id.chatcontent);
    }

    /** Waits for a dialog of that type to show and returns it. */
    static <T extends android.app.Dialog> T await(Class<T> type) {
        // Unlike shown, this waits for a dialog of the type that is showing now, then returns the
        // latest one of that type.
        Driver.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> type.isInstance(d) && d.isShowing()));
        return shown(type);
    }

    /** The texts the room's chat list shows. */
    static String chatText(LivePlayerActivity room) {
        // Lays the list out 1000 by 5000 and joins each row's content with newlines, so callers
        // test with contains; lines beyond that height are left out, and every row must have a
        // chatcontent view.
        RecyclerView list = room.findViewById(R.id.chatlist);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            all.append(((TextView) list.getChildAt(i).findViewById(R.id.chatcontent)).getText()).append('\n');
        }
        return all.toString();
    }

    /** Logs in as 小明 (1001) after the first start, then home, the live course on air, "enter", the room. */
    LivePlayerActivity enterRoom() {
        // Mobile 13800000001 is the seeded user the tests later expect as uid 1001.
        return enterRoom("13800000001");
    }

    /** The same for the seeded user of that mobile. */
    LivePlayerActivity enterRoom(String mobile) {
        // The home screen opens before login; login saves into the application's preferences, from
        // which the room later reads the uid.
        MainActivity main = Driver.mainScreen();
        login(RuntimeEnvironment.getApplication(), mobile);
        return enterRoomFrom(main);
    }

    /** From the home tab (logged in): the live course on air, its "enter" button, the room. */
    LivePlayerActivity enterRoomFrom(MainActivity main) {
        return enterRoomFrom(main, true);
    }

    /** The same, waiting for the room's info or not. */
    LivePlayerActivity enterRoomFrom(MainActivity main, boolean waitForRoom) {
        // Waits for the live list to load and lays it out. It keeps the last row titled with the
        // on-air course, so a missing title leaves row null and the click throws.
        RecyclerView lives = main.findViewById(R.id.livelist);
        Driver.waitFor(() -> lives.getAdapter().getItemCount() > 0);
        lives.measure(0, 0);
        lives.layout(0, 0, 1000, 3000);
        View row = null;
        for (int i = 0; i < lives.getChildCount(); i++) {
            TextView title = lives.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && "领导力直播课".equals(title.getText().toString())) {
                row = lives.getChildAt(i);
            }
        }
        row.findViewById(R.id.ll_bg).performClick();
        ClassDetailActivity detail = Driver.next(ClassDetailActivity.class);
        // a buyer enters by the play mark the live shows; its teacher (no buy bar) by "watch"
        View play = detail.findViewById(R.id.play);
        // The play mark's visibility is read only after the class number has filled in, i.e. once
        // the detail has loaded.
        Driver.waitFor(() -> ((TextView) detail.findViewById(R.id.classnum)).getText().length() > 0);
        (play.getVisibility() == View.VISIBLE ? play : detail.findViewById(R.id.watch)).performClick();
        // Stored in the field at once, so leaveRoom releases it even when a later step fails.
        room = Driver.next(LivePlayerActivity.class);
        // The not-bought test passes false: its room never shows the anchor's name and no viewer
        // exists to hear a join.
        if (waitForRoom) {
            TextView names = room.findViewById(R.id.names);
            // The anchor's name showing means the room's info has answered.
            Driver.waitFor(() -> "李老师".equals(names.getText().toString()));
            // the room's chat is joined once the other viewer hears this user come in
            String me = SaveInfo.getUid(room);
            Driver.waitFor(() -> other.joinsAndLeaves.stream().anyMatch(c -> me.equals(c.getUid()) && "0".equals(c.getAction())));
        }
        return room;
    }

    /**
     * Enters, checks the player started on the stream, follows the audience count and heads as a
     * third viewer comes and goes, and closes, which sends a leave to the other viewer.
     */
    @Test
    public void enterWatchSeeAudienceAndLeave() {
        other = new Viewer("1005", "小红", "13800000005");
        LivePlayerActivity room = enterRoom();
        // the stream plays through the LiteAV stand-in
        Driver.waitFor(() -> ShadowLog.getLogsForTag("mediaplayer").stream().anyMatch(l -> "start".equals(l.msg)));
        assertTrue(ShadowLog.getLogsForTag("LiteAV").stream().anyMatch(l -> l.msg.equals("live play rtmp://api.example/live/" + STREAM)));
        TextView people = room.findViewById(R.id.roompeople);
        assertTrue(people.getText().toString().endsWith("人在观看"));
        RecyclerView heads = room.findViewById(R.id.rcv);
        Driver.waitFor(() -> heads.getAdapter().getItemCount() >= 1);
        // the other viewer heard 小明 come in
        assertTrue(other.joinsAndLeaves.stream().anyMatch(c -> "小明进入直播间".equals(c.getTitle())));

        // a third viewer comes in: the count goes up and the line shows
        int before = Integer.parseInt(people.getText().toString().replace("人在观看", ""));
        int headsBefore = heads.getAdapter().getItemCount();
        Viewer third = new Viewer("1002", "王老师", "13800000002");
        Driver.waitFor(() -> chatText(room).contains("王老师进入直播间"));
        assertEquals((before + 1) + "人在观看", people.getText().toString());
        assertEquals(headsBefore + 1, heads.getAdapter().getItemCount());
        // The count falls back only once the third viewer's leave reaches the room; the heads list
        // shrinks by one with it.
        third.leave();
        Driver.waitFor(() -> people.getText().toString().equals(before + "人在观看"));
        assertEquals(headsBefore, heads.getAdapter().getItemCount());

        // Close finishes the activity at once; the leave, action 1 from uid 1001, reaches the
        // other viewer afterwards.
        room.findViewById(R.id.close).performClick();
        assertTrue(room.isFinishing());
        Driver.waitFor(() -> other.joinsAndLeaves.stream().anyMatch(c -> "1001".equals(c.getUid()) && "1".equals(c.getAction())));
    }

    /**
     * Chat typed here reaches the other viewer and this room's list, the other viewer's chat shows
     * here, and every like floats a heart while only the first one from this user posts a chat
     * line.
     */
    @Test
    public void chatAndLikesReachTheOthers() {
        other = new Viewer("1005", "小红", "13800000005");
        LivePlayerActivity room = enterRoom();
        room.findViewById(R.id.chat).performClick();
        // The chat button opens the input dialog, the latest shown; the send action is the
        // keyboard's path.
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.edit);
        input.setText("老师好");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        Driver.waitFor(() -> other.chats.stream().anyMatch(c -> "老师好".equals(c.getContent()) && "小明".equals(c.getNicename())));
        Driver.waitFor(() -> chatText(room).contains("小明: 老师好"));

        // what the other viewer says shows here
        other.client.sendMessage("欢迎", "");
        Driver.waitFor(() -> chatText(room).contains("小红: 欢迎"));

        // a like: the first one says so in chat, every one floats a heart for everyone
        // hearts float up and go within the looper's step, so each one added is counted
        ViewGroup flow = room.findViewById(R.id.flv);
        AtomicInteger hearts = new AtomicInteger();
        // Counting additions, not reading the child count, catches hearts that were added and
        // removed between two checks.
        flow.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override public void onChildViewAdded(View parent, View child) { hearts.incrementAndGet(); }
            @Override public void onChildViewRemoved(View parent, View child) { }
        });
        room.findViewById(R.id.like).performClick();
        Driver.waitFor(() -> other.chats.stream().anyMatch(c -> "小明给主播点了大大的赞".equals(c.getTitle())));
        Driver.waitFor(() -> other.likes.size() == 1);
        Driver.waitFor(() -> hearts.get() == 1);
        // The other viewer's like floats a heart here too, taking the count to 2.
        other.client.sendLight();
        Driver.waitFor(() -> hearts.get() == 2);
        room.findViewById(R.id.like).performClick();
        // other.likes counts every broadcast like, its own included: this user's first, the other
        // viewer's, and this user's second make 3. The like announcements, chat lines of type 4,
        // stay at one.
        Driver.waitFor(() -> other.likes.size() == 3 && hearts.get() == 3);
        assertEquals(1, other.chats.stream().filter(c -> "4".equals(c.getType())).count());
    }

    /**
     * A gift deducts its price and plays a banner and animation here. It also adds a chat line,
     * and it reaches the other viewer with the gift's name and animation zip.
     */
    @Test
    public void giftFromOneViewerShowsForEveryone() {
        other = new Viewer("1005", "小红", "13800000005");
        LivePlayerActivity room = enterRoom();
        room.findViewById(R.id.money).performClick();
        GiftDialog gifts = shown(GiftDialog.class);
        RecyclerView grid = gifts.findViewById(R.id.cvp);
        // The grid's five tiles must load before one can be chosen; the balance is read as a
        // BigDecimal so the later subtraction is exact.
        Driver.waitFor(() -> grid.getAdapter().getItemCount() == 5);
        BigDecimal balance = new BigDecimal(((TextView) gifts.findViewById(R.id.money)).getText().toString());
        // the animation comes and goes within the looper's step: its frames are counted while it shows
        ImageView gifView = room.findViewById(R.id.gifview);
        AtomicInteger frames = new AtomicInteger();
        // The layout listener records the frame count while the animation view shows; the car's
        // animation must have 3 frames.
        gifView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (gifView.getVisibility() == View.VISIBLE && gifView.getDrawable() instanceof AnimationDrawable) {
                frames.set(((AnimationDrawable) gifView.getDrawable()).getNumberOfFrames());
            }
        });
        tapRow(grid, R.id.giftname, "跑车");
        gifts.findViewById(R.id.send).performClick();
        Driver.waitFor(() -> ShadowToast.showedToast("打赏成功"));

        // the banner and the car's animation (the zip the splash downloaded) play here ...
        View banner = ((ViewGroup) room.findViewById(R.id.container)).getChildAt(0);
        Driver.waitFor(() -> frames.get() == 3);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("打赏了跑车", ((TextView) banner.findViewById(R.id.content)).getText().toString());
        assertEquals("小明", ((TextView) banner.findViewById(R.id.redsendname)).getText().toString());
        // Both waits end the same play: the animation view goes GONE and the banner INVISIBLE when
        // it is over.
        Driver.waitFor(() -> gifView.getVisibility() == View.GONE && banner.getVisibility() == View.INVISIBLE);
        assertTrue(chatText(room).contains("小明送给主播跑车"));
        // ... and in the other viewer's room
        Driver.waitFor(() -> other.gifts.stream().anyMatch(g -> "跑车".equals(g.getGift_name()) && "car".equals(g.getZip_name())
                && "小明".equals(g.getNicename())));

        // the balance dropped by the car's price
        room.findViewById(R.id.money).performClick();
        // Reopening the dialog reads the balance again: e.g. 100.00 before must now read 50.00,
        // the car's 50.00 taken off, in plain notation.
        GiftDialog again = shown(GiftDialog.class);
        assertEquals(balance.subtract(new BigDecimal("50.00")).toPlainString(),
                ((TextView) again.findViewById(R.id.money)).getText().toString());
    }

    /**
     * An envelope sent from the form reaches everyone, the sender too, and a second one queues
     * while the first shows. Opening one takes a share that its detail lists, and closing it
     * brings the queued one.
     */
    @Test
    public void redEnvelopesSentReceivedOpenedAndDetailed() {
        other = new Viewer("1005", "小红", "13800000005");
        LivePlayerActivity room = enterRoom();
        // the red envelope is the gift dialog's first tile; it opens the envelope form
        room.findViewById(R.id.money).performClick();
        GiftDialog gifts = shown(GiftDialog.class);
        RecyclerView grid = gifts.findViewById(R.id.cvp);
        Driver.waitFor(() -> grid.getAdapter().getItemCount() == 5);
        // The envelope tile is not selected like a gift: it closes the gift dialog and opens the
        // envelope form.
        tapRow(grid, R.id.giftname, "红包");
        Driver.waitFor(() -> !gifts.isShowing());
        RedEnvelopeDialog form = shown(RedEnvelopeDialog.class);
        ((EditText) form.findViewById(R.id.money)).setText("2");
        ((EditText) form.findViewById(R.id.count)).setText("2");
        // Amount 2 and count 2 make two shares of one envelope.
        form.findViewById(R.id.redsend).performClick();
        Driver.waitFor(() -> !form.isShowing());

        // everyone in the room gets it, the sender too
        Driver.waitFor(() -> other.gifts.stream().anyMatch(r -> "80".equals(r.getAction()) && "2.00".equals(r.getMoney())
                && "小明".equals(r.getNicename())));
        // The sender's own room pops the envelope dialog as well.
        Driver.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof RedPacketDialog && d.isShowing()));
        RedPacketDialog mine = shown(RedPacketDialog.class);
        assertEquals("小明    发了一个红包", ((TextView) mine.findViewById(R.id.redsendname)).getText().toString());
        assertEquals("2.00星币", ((TextView) mine.findViewById(R.id.money)).getText().toString());

        // one from the other viewer waits while this one shows
        Map<String, String> red = new HashMap<>();
        red.put("UserToken", SaveInfo.getToken(other.phone));
        red.put("money", "0.50");
        red.put("number", "1");
        RedInfo[] created = new RedInfo[1];
        JsonDataConfig.redCreate(other.phone, red, new OnDataStateListener() {
            @Override public void getData(Object info) { created[0] = (RedInfo) info; }
            @Override public void error(String message) { throw new AssertionError(message); }
        });
        Driver.waitFor(() -> created[0] != null);
        other.client.sendRedEnvelope(created[0].getRed_envelopes_token(), "0.50", "1");
        Driver.waitFor(() -> other.gifts.stream().anyMatch(r -> "小红".equals(r.getNicename())));
        // After settling, exactly one envelope dialog shows: the arriving one waits. distinct
        // counts a dialog once if the shown list holds it twice.
        Driver.settle();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RedPacketDialog && d.isShowing()).distinct().count());

        // open: the share taken; the detail: who took how much
        mine.findViewById(R.id.open).performClick();
        // The share appears once the open request answers; whatever amount came back is compared
        // with the detail below.
        TextView share = mine.findViewById(R.id.openmoney);
        Driver.waitFor(() -> share.isShown() && share.getText().length() > 0);
        assertEquals("小明  派发的星币红包", ((TextView) mine.findViewById(R.id.redname)).getText().toString());
        mine.findViewById(R.id.dtail).performClick();
        RedDetailDialog detail = shown(RedDetailDialog.class);
        TextView count = detail.findViewById(R.id.redcount);
        // One of the two shares taken, by this user.
        Driver.waitFor(() -> "已领取1/2个红包".equals(count.getText().toString()));
        RecyclerView takers = detail.findViewById(R.id.rcv);
        takers.measure(0, 0);
        takers.layout(0, 0, 1000, 1000);
        assertEquals("小明", ((TextView) takers.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // The detail's first row names this user with the same amount as the open view, plus the
        // currency suffix.
        assertEquals(share.getText() + "星币", ((TextView) takers.getChildAt(0).findViewById(R.id.money)).getText().toString());
        detail.dismiss();

        // closing it brings the waiting one, from 小红, alone
        mine.findViewById(R.id.close).performClick();
        Driver.settle();
        List<android.app.Dialog> open = new java.util.ArrayList<>();
        // Collects each showing envelope dialog once; it must be the other viewer's, whose single
        // share is the whole 0.50.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof RedPacketDialog && d.isShowing() && !open.contains(d)) open.add(d);
        }
        assertEquals(1, open.size());
        RedPacketDialog theirs = (RedPacketDialog) open.get(0);
        assertEquals("小红    发了一个红包", ((TextView) theirs.findViewById(R.id.redsendname)).getText().toString());
        theirs.findViewById(R.id.open).performClick();
        Driver.waitFor(() -> "0.50".equals(((TextView) theirs.findViewById(R.id.openmoney)).getText().toString()));
    }

    /**
     * The anchor, a Viewer with uid 1003, sends a question from its bank; the room shows it and
     * takes one answer, and after the countdown it shows the mark and each option's count.
     */
    @Test
    public void quizCountsDownAndShowsTheResult() {
        other = new Viewer("1005", "小红", "13800000005");
        LivePlayerActivity room = enterRoom();
        Viewer anchor = new Viewer("1003", "李老师", "13800000003");
        try {
            // The bank's first question goes to the whole room, the other viewer included.
            anchor.client.sendQuestionAnswer(anchor.questions(STREAM).get(0));
            Driver.waitFor(() -> other.questions.size() == 1);
            Driver.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AnswerDialog));
            AnswerDialog quiz = shown(AnswerDialog.class);
            assertEquals("激励团队最持久的方式是？", ((TextView) quiz.findViewById(R.id.title)).getText().toString());
            RecyclerView options = quiz.findViewById(R.id.rcv);
            // Options are tapped on their bg view; this choice is the one the sure_green mark
            // confirms below.
            tapRow(options, R.id.answer, "B  让工作有意义", R.id.bg);
            Driver.settle();
            // a second tap changes nothing once the answer is in
            tapRow(options, R.id.answer, "A  提高奖金", R.id.bg);

            // the ten seconds run out: the mark and every option's count
            View mark = quiz.findViewById(R.id.answerlogo);
            // When the time runs out the mark shows and the timer goes GONE.
            Driver.waitFor(() -> mark.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, quiz.findViewById(R.id.time).getVisibility());
            assertEquals(R.drawable.sure_green, shadowOf(mark.getBackground()).getCreatedFromResId());
            options.measure(0, 0);
            options.layout(0, 0, 1000, 2000);
            // Position 1 is option B; its count, parsed by stripping the suffix, e.g. 1人 gives 1,
            // includes this user's answer.
            TextView chosen = options.getChildAt(1).findViewById(R.id.num);
            assertEquals(View.VISIBLE, chosen.getVisibility());
            assertTrue(Integer.parseInt(chosen.getText().toString().replace("人", "")) >= 1);
        } finally {
            anchor.leave();
        }
    }

    /**
     * A repeated question replaces the open dialog, an already answered one refuses a second
     * answer, and one left unanswered ends marked wrong.
     */
    @Test
    public void quizRules_newQuestionReplacesTheOpenOne_answerTwiceRefused_noChoiceIsWrong() {
        other = new Viewer("1005", "小红", "13800000005");
        LivePlayerActivity room = enterRoom();
        Viewer anchor = new Viewer("1003", "李老师", "13800000003");
        try {
            List<QuestionBean> bank = anchor.questions(STREAM);
            // The bank's second question is sent and answered with A.
            anchor.client.sendQuestionAnswer(bank.get(1));
            Driver.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AnswerDialog));
            AnswerDialog first = shown(AnswerDialog.class);
            tapRow(first.findViewById(R.id.rcv), R.id.answer, "A  明确目标与边界", R.id.bg);
            Driver.settle();

            // the same question again: it takes the place of the open one, and a second answer is refused
            anchor.client.sendQuestionAnswer(bank.get(1));
            Driver.waitFor(() -> !first.isShowing());
            AnswerDialog again = shown(AnswerDialog.class);
            assertTrue(again.isShowing());
            tapRow(again.findViewById(R.id.rcv), R.id.answer, "A  明确目标与边界", R.id.bg);
            // The refusal toast shows and the dialog stays open.
            Driver.waitFor(() -> ShadowToast.showedToast("您已答过此题"));
            assertTrue(again.isShowing());

            // a question left unanswered ends marked wrong
            anchor.client.sendQuestionAnswer(bank.get(0));
            Driver.waitFor(() -> !again.isShowing());
            AnswerDialog unanswered = shown(AnswerDialog.class);
            View mark = unanswered.findViewById(R.id.answerlogo);
            Driver.waitFor(() -> mark.getVisibility() == View.VISIBLE);
            // error_blue is the mark a question gets when no option was chosen.
            assertEquals(R.drawable.error_blue, shadowOf(mark.getBackground()).getCreatedFromResId());
        } finally {
            anchor.leave();
        }
    }

    /**
     * The audience list and person cards, the follow and report actions on a plain viewer's card,
     * then the room's gift ranking after a flower.
     */
    @Test
    public void audienceRankListPersonCardAndRoomRank() {
        other = new Viewer("1005", "小红", "13800000005");
        LivePlayerActivity room = enterRoom();
        // The other viewer's line gives a chat row to tap for her card later.
        other.client.sendMessage("你好", "");

        // the audience heads open the audience list; a row opens that person's card
        RecyclerView heads = room.findViewById(R.id.rcv);
        Driver.waitFor(() -> heads.getAdapter().getItemCount() > 0);
        heads.measure(0, 0);
        // Laid out 1000 by 200, so only heads that fit exist; the first one opens the audience
        // list.
        heads.layout(0, 0, 1000, 200);
        heads.getChildAt(0).findViewById(R.id.head).performClick();
        RankListDialog audience = await(RankListDialog.class);
        RecyclerView people = audience.findViewById(R.id.rcv);
        Driver.waitFor(() -> people.getAdapter().getItemCount() > 0);
        // This user's own row opens a card with their name.
        tapRow(people, R.id.name, "小明", R.id.bg);
        PersonInfoDialog me = await(PersonInfoDialog.class);
        TextView myName = me.findViewById(R.id.name);
        Driver.waitFor(() -> "小明".equals(myName.getText().toString()));
        me.dismiss();
        audience.dismiss();

        // 小红's card from her chat line: no admin tools for a plain viewer; follow and unfollow; report
        tapChatLine(room, "小红: 你好");
        PersonInfoDialog card = await(PersonInfoDialog.class);
        TextView name = card.findViewById(R.id.name);
        Driver.waitFor(() -> "小红".equals(name.getText().toString()));
        // A plain viewer gets no admin view on another's card.
        assertEquals(View.GONE, card.findViewById(R.id.admin).getVisibility());
        TextView follow = card.findViewById(R.id.attention);
        String before = follow.getText().toString();
        follow.performClick();
        Driver.waitFor(() -> !before.equals(follow.getText().toString()));
        // The follow state is not fixed at start, so the label must flip to the other of its two
        // texts; the second tap restores it.
        assertEquals("+  关注".equals(before) ? "已关注" : "+  关注", follow.getText().toString());
        follow.performClick();
        Driver.waitFor(() -> before.equals(follow.getText().toString()));
        card.findViewById(R.id.report).performClick();
        WheelDialog reasons = await(WheelDialog.class);
        // The reason wheel is confirmed with whatever it shows first.
        reasons.findViewById(R.id.sure).performClick();
        Driver.waitFor(() -> ShadowToast.showedToast("举报成功！"));
        card.dismiss();

        // a flower, then the room's gift ranking: this live and all time
        room.findViewById(R.id.money).performClick();
        GiftDialog gifts = shown(GiftDialog.class);
        RecyclerView grid = gifts.findViewById(R.id.cvp);
        Driver.waitFor(() -> grid.getAdapter().getItemCount() == 5);
        tapRow(grid, R.id.giftname, "鲜花");
        gifts.findViewById(R.id.send).performClick();
        Driver.waitFor(() -> ShadowToast.showedToast("打赏成功"));
        // After the flower, this user must top both pages of the ranking the money row opens.
        room.findViewById(R.id.roommoneyll).performClick();
        RoomRankActivity rank = Driver.next(RoomRankActivity.class);
        Driver.settle();
        // Fragments 0 and 1 are this live and all time; each page's first place is this user, with
        // an amount ending in the currency and a third place filled.
        for (int tab = 0; tab < 2; tab++) {
            View page = rank.getSupportFragmentManager().getFragments().get(tab).getView();
            TextView first = page.findViewById(R.id.onename);
            Driver.waitFor(() -> "小明".equals(first.getText().toString()));
            assertTrue(((TextView) page.findViewById(R.id.onemoney)).getText().toString().endsWith("星币"));
            assertTrue(((TextView) page.findViewById(R.id.threename)).getText().length() > 0);
        }
        // The total tab moves the pager to page 1.
        rank.findViewById(R.id.total).performClick();
        assertEquals(1, ((android.support.v4.view.ViewPager) rank.findViewById(R.id.vp)).getCurrentItem());
    }

    /**
     * As the anchor, this user sees admin tools on another's card: the admin list, taking admin
     * away and giving it back, and muting, after which that speaker's lines reach no one.
     */
    @Test
    public void adminToolsOfTheAnchor_adminListMakeAdminAndMute() {
        other = new Viewer("1005", "小红", "13800000005");
        // Mobile 13800000003 makes this user the anchor, uid 1003, whose cards show the admin
        // view.
        LivePlayerActivity room = enterRoom("13800000003");
        Viewer wang = new Viewer("1002", "王老师", "13800000002");
        try {
            wang.client.sendMessage("大家好", "");
            tapChatLine(room, "王老师: 大家好");
            PersonInfoDialog card = await(PersonInfoDialog.class);
            Driver.waitFor(() -> "王老师".equals(((TextView) card.findViewById(R.id.name)).getText().toString()));
            View admin = card.findViewById(R.id.admin);
            assertEquals(View.VISIBLE, admin.getVisibility());

            // the admin list: 王老师 is one; taking him off empties it
            admin.performClick();
            LiveManagementDialog tools = await(LiveManagementDialog.class);
            assertEquals("取消管理", ((TextView) tools.findViewById(R.id.management)).getText().toString());
            tools.findViewById(R.id.managementlist).performClick();
            AdminListDialog admins = await(AdminListDialog.class);
            RecyclerView list = admins.findViewById(R.id.rcv);
            // Exactly one admin, 1002, is listed; tapping his cancel view empties the list.
            Driver.waitFor(() -> list.getAdapter().getItemCount() == 1);
            tapRow(list, R.id.name, "王老师", R.id.cancleadmin);
            Driver.waitFor(() -> list.getAdapter().getItemCount() == 0);
            assertTrue(ShadowToast.showedToast("取消成功！"));
            admins.dismiss();
            card.dismiss();

            // made admin again (from his card opened anew), the room hears it
            tapChatLine(room, "王老师: 大家好");
            PersonInfoDialog card2 = await(PersonInfoDialog.class);
            // card2 != card makes sure the freshly opened card is read, not the one dismissed
            // above.
            Driver.waitFor(() -> card2 != card && "王老师".equals(((TextView) card2.findViewById(R.id.name)).getText().toString()));
            card2.findViewById(R.id.admin).performClick();
            LiveManagementDialog again = await(LiveManagementDialog.class);
            TextView manage = again.findViewById(R.id.management);
            // The tools now offer to make him admin, and the label flips back once that is done.
            assertEquals("设为管理", manage.getText().toString());
            manage.performClick();
            Driver.waitFor(() -> "取消管理".equals(manage.getText().toString()));
            assertTrue(ShadowToast.showedToast("添加成功！"));
            Driver.waitFor(() -> other.chats.stream().anyMatch(c -> "王老师成为管理员".equals(c.getTitle())));

            // muted: the room hears it, and what he says then shows to no one
            again.findViewById(R.id.banned).performClick();
            Driver.waitFor(() -> ShadowToast.showedToast("禁言成功！"));
            Driver.waitFor(() -> other.chats.stream().anyMatch(c -> "王老师被禁言5分钟".equals(c.getTitle())));
            Driver.waitFor(() -> chatText(room).contains("王老师被禁言5分钟"));
            wang.client.sendMessage("我还能说话吗", "");
            // The muted speaker's own client gets a ShutUpUser reply; after settling, the room's
            // list still lacks his line.
            Driver.waitFor(() -> wang.chats.stream().anyMatch(c -> "ShutUpUser".equals(c.getMethod())));
            Driver.settle();
            assertTrue(!chatText(room).contains("我还能说话吗"));
        } finally {
            wang.leave();
        }
    }

    /**
     * Following the anchor from the room, a cancelled return from the anchor's page, a co-host
     * request accepted and ended, and a share to the target app.
     */
    @Test
    public void coHostFollowTheAnchorAndShare() {
        // 小明 follows 李老师 in the seed: he stops following first, so the follow button shows
        other = new Viewer("1005", "小红", "13800000005");
        MainActivity main = Driver.mainScreen();
        login(RuntimeEnvironment.getApplication(), "13800000001");
        Map<String, String> unfollow = new HashMap<>();
        unfollow.put("anchor_id", "1003");
        boolean[] done = new boolean[1];
        // Sent before entering, so the room loads with the follow button visible.
        JsonDataConfig.attention(main, unfollow, new OnDataStateListener() {
            @Override public void getData(Object data) { done[0] = true; }
            @Override public void error(String message) { throw new AssertionError(message); }
        });
        Driver.waitFor(() -> done[0]);
        // The anchor joins before entering so it hears the co-host request.
        Viewer anchor = new Viewer("1003", "李老师", "13800000003");
        try {
            LivePlayerActivity room = enterRoomFrom(main);
            View follow = room.findViewById(R.id.attention);
            assertEquals(View.VISIBLE, follow.getVisibility());
            follow.performClick();
            Driver.waitFor(() -> ShadowToast.showedToast("关注成功！"));
            assertEquals(View.GONE, follow.getVisibility());
            // the anchor's page, left with back, gives no result: the room stays as it was
            room.findViewById(R.id.headll).performClick();
            // The anchor's page is opened for a result with request code 1007; a cancelled result
            // must leave the follow button hidden.
            org.robolectric.shadows.ShadowActivity.IntentForResult page = shadowOf(room).getNextStartedActivityForResult();
            assertEquals(1007, page.requestCode);
            shadowOf(room).receiveResult(page.intent, android.app.Activity.RESULT_CANCELED, null);
            assertEquals(View.GONE, follow.getVisibility());

            // asking to co-host: the anchor hears it, accepts, and 小明 pushes his picture
            room.findViewById(R.id.vchat).performClick();
            MicRequestDialog ask = await(MicRequestDialog.class);
            // The dialog's cancel view sends the request, and the dialog stays with its waiting
            // text.
            ask.findViewById(R.id.cancel).performClick();
            assertEquals("申请成功，等待对方接受...", ((TextView) ask.findViewById(R.id.state)).getText().toString());
            // Action 1 from uid 1001 is the request as the anchor's client records it.
            Driver.waitFor(() -> anchor.wheats.stream().anyMatch(w -> "1".equals(w.getAction()) && "1001".equals(w.getUid())));
            // Answering with the requester's uid and an empty list accepts: the room reports
            // action 4, pushes to the stream's _mic_1001 address and plays the _mix stream.
            anchor.client.sendWheatList("1001", new java.util.ArrayList<>());
            Driver.waitFor(() -> anchor.wheats.stream().anyMatch(w -> "4".equals(w.getAction()) && "1001".equals(w.getUid())));
            assertTrue(ShadowLog.getLogsForTag("LiteAV").stream().anyMatch(l -> l.msg.startsWith("push rtmp://api.example/live/" + STREAM + "_mic_1001")));
            assertTrue(ShadowLog.getLogsForTag("LiteAV").stream().anyMatch(l -> l.msg.equals("live play rtmp://api.example/live/" + STREAM + "_mix")));
            assertEquals(View.VISIBLE, room.findViewById(R.id.wheatcl).getVisibility());
            assertEquals(View.GONE, room.findViewById(R.id.vchat).getVisibility());
            assertTrue(!ask.isShowing());

            // ending it: back to watching, the anchor hears he left
            room.findViewById(R.id.closeevent).performClick();
            // Action 5 from uid 1001 tells the anchor the co-host left; the request button shows
            // again.
            Driver.waitFor(() -> anchor.wheats.stream().anyMatch(w -> "5".equals(w.getAction()) && "1001".equals(w.getUid())));
            assertEquals(View.GONE, room.findViewById(R.id.wheatcl).getVisibility());
            assertEquals(View.VISIBLE, room.findViewById(R.id.vchat).getVisibility());

            // share to WeChat (installed on this phone): the live's page goes to WeChat
            shadowOf(main.getPackageManager()).installPackage(packageInfo("com.tencent.mm"));
            room.findViewById(R.id.share).performClick();
            ShareDialog share = await(ShareDialog.class);
            share.findViewById(R.id.wxlogo).performClick();
            Driver.waitFor(() -> ShadowToast.showedToast("分享成功！"));
            // The started intent names the package and carries the live's title and the anchor id
            // in its text.
            android.content.Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.tencent.mm", sent.getPackage());
            String text = sent.getStringExtra(android.content.Intent.EXTRA_TEXT);
            assertTrue(text, text.contains("领导力直播课 第1讲 团队激励正在直播") && text.contains("id=1003"));
        } finally {
            anchor.leave();
        }
    }

    /**
     * Builds a PackageInfo for the shadow package manager with the name set on it and on a fresh
     * ApplicationInfo.
     */
    static android.content.pm.PackageInfo packageInfo(String name) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }

    /**
     * The anchor ends the live for every client: this room finishes into the end screen. There,
     * follow toggles, the quiz page opens, and close asks first whether the quiz is done.
     */
    @Test
    public void liveEndsForEveryone_endScreenFollowQuizAndClose() {
        other = new Viewer("1005", "小红", "13800000005");
        LivePlayerActivity room = enterRoom();
        Viewer anchor = new Viewer("1003", "李老师", "13800000003");
        try {
            // This room finishes and opens the end screen, and the other viewer gets error code 1.
            anchor.client.sendCloseLive();
            CloseUserActivity end = Driver.next(CloseUserActivity.class);
            assertTrue(room.isFinishing());
            Driver.waitFor(() -> other.ended);

            // follow (and back), the quiz page of this live, then close after saying the quiz is done
            TextView follow = end.findViewById(R.id.attention);
            String before = follow.getText().toString();
            follow.performClick();
            Driver.waitFor(() -> !before.equals(follow.getText().toString()));
            // The toast depends on the state before the tap.
            assertTrue(ShadowToast.showedToast("已关注".equals(before) ? "已取消关注" : "关注成功"));
            follow.performClick();
            Driver.waitFor(() -> before.equals(follow.getText().toString()));
            TextView quiz = end.findViewById(R.id.answer);
            assertEquals("去答题", quiz.getText().toString());
            quiz.performClick();
            android.content.Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("答题", page.getStringExtra("title"));
            // The quiz page is a WebViewActivity with its title and a url naming the webanwser
            // page and this stream.
            assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("webanwser") && page.getStringExtra("url").contains("stream=" + STREAM));
            end.findViewById(R.id.close).performClick();
            CloseSelectorDialog done = await(CloseSelectorDialog.class);
            assertEquals("是否已做完答题？", ((TextView) done.findViewById(R.id.content)).getText().toString());
            // Cancel keeps the end screen open; sure, on the asked-again dialog, finishes it.
            done.findViewById(R.id.cancel).performClick();
            Driver.settle();
            assertTrue(!end.isFinishing());
            end.findViewById(R.id.close).performClick();
            await(CloseSelectorDialog.class).findViewById(R.id.sure).performClick();
            Driver.settle();
            assertTrue(end.isFinishing());
        } finally {
            anchor.leave();
        }
    }

    /**
     * Mobile 13800000005 has not bought the course, so the room is entered without waiting; it
     * shows the ended dialog, and exit finishes it. The field still holds this room for leaveRoom.
     */
    @Test
    public void aViewerWhoHasNotBoughtTheCourseIsTurnedAway() {
        MainActivity main = Driver.mainScreen();
        login(RuntimeEnvironment.getApplication(), "13800000005");
        LivePlayerActivity refused = enterRoomFrom(main, false);
        CloseConfirmDialog closed = await(CloseConfirmDialog.class);
        assertEquals("直播已结束", ((TextView) closed.findViewById(R.id.content)).getText().toString());
        closed.findViewById(R.id.exit).performClick();
        Driver.settle();
        assertTrue(refused.isFinishing());
    }

    /**
     * Refusals: empty chat, a filtered word masked, a gift sent with none chosen, the envelope
     * form's missing amount and count, and an amount the balance can't pay.
     */
    @Test
    public void refusals_emptyChatFilteredWordsNoGiftChosenEnvelopeFieldsAndBalance() {
        other = new Viewer("1005", "小红", "13800000005");
        LivePlayerActivity room = enterRoom();
        // chat: nothing typed is refused; the words the version check forbids go out masked
        room.findViewById(R.id.chat).performClick();
        ChatInputDialog input = await(ChatInputDialog.class);
        EditText text = input.findViewById(R.id.edit);
        // Sending nothing only toasts; the input dialog stays open.
        text.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        assertTrue(ShadowToast.showedToast("内容不能为空！"));
        assertTrue(input.isShowing());
        text.setText("不要赌博");
        text.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        // The filtered word arrives masked, its two characters as two asterisks.
        Driver.waitFor(() -> other.chats.stream().anyMatch(c -> "不要**".equals(c.getContent())));

        // gifts: send with none chosen
        room.findViewById(R.id.money).performClick();
        GiftDialog gifts = await(GiftDialog.class);
        gifts.findViewById(R.id.send).performClick();
        assertTrue(ShadowToast.showedToast("请选择礼物！"));
        assertTrue(gifts.isShowing());

        // the envelope form: amount, then count, must be there; the server refuses what the balance can't pay
        RecyclerView grid = gifts.findViewById(R.id.cvp);
        Driver.waitFor(() -> grid.getAdapter().getItemCount() == 5);
        tapRow(grid, R.id.giftname, "红包");
        RedEnvelopeDialog form = await(RedEnvelopeDialog.class);
        // The form checks the amount first, then the count, each with its own toast. 100000 passes
        // both local checks and the server refuses it, leaving the form open.
        form.findViewById(R.id.redsend).performClick();
        assertTrue(ShadowToast.showedToast("请输入红包金额！"));
        ((EditText) form.findViewById(R.id.money)).setText("100000");
        form.findViewById(R.id.redsend).performClick();
        assertTrue(ShadowToast.showedToast("请输入红包个数！"));
        ((EditText) form.findViewById(R.id.count)).setText("1");
        form.findViewById(R.id.redsend).performClick();
        Driver.waitFor(() -> ShadowToast.showedToast("余额不足，请先充值"));
        assertTrue(form.isShowing());
    }
}
