package com.norvarel.xingshuo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvarel.xingshuo.AppTestRunner;
import com.norvarel.xingshuo.Driver;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.ChatBean;
import com.norvarel.xingshuo.m.bean.QuestionBean;
import com.norvarel.xingshuo.m.bean.Socketinfo;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.m.bean.WheatBean;
import com.norvarel.xingshuo.ui.listener.ChatView;
import com.norvarel.xingshuo.view.activity.ClassDetailActivity;
import com.norvarel.xingshuo.view.activity.LivePlayerActivity;
import com.norvarel.xingshuo.view.activity.MainActivity;
import com.norvarel.xingshuo.view.utils.ChatSocketClient;
import com.norvarel.xingshuo.view.utils.JsonPayload;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(AppTestRunner.class)
public class LiveRoomTest {

    static final String STREAM = "live_1003_1";

    private Viewer other;

    @org.junit.Before
    public void debugLog() {
        ShadowLog.stream = System.out;
    }

    @After
    public void leaveRoom() {
        if (other != null) {
            other.leave();
        }
    }

    /** A seeded user as the app's login saves it (SaveInfo.saveUserInfo). */
    static void login(Context context, String uid, String nickname, String money) {
        UserInfo u = new UserInfo();
        u.setUser_id(uid);
        u.setToken("tok" + uid);
        u.setNickname(nickname);
        u.setAvatar("http://api.example:8080/img/avatar/" + uid + ".png");
        u.setLevel("1");
        u.setMoney(money);
        SaveInfo.saveUserInfo(context, u);
    }

    /**
     * Another viewer in the same room, on another phone: the app's own ChatSocketClient with that
     * user's saved login, joined the way LiveRoomPresenter joins; what it hears is recorded.
     */
    static class Viewer implements ChatView {
        final List<ChatBean> chats = new CopyOnWriteArrayList<>();
        final List<ChatBean> joinsAndLeaves = new CopyOnWriteArrayList<>();
        final List<ChatBean> likes = new CopyOnWriteArrayList<>();
        final List<ChatBean> gifts = new CopyOnWriteArrayList<>();
        final List<QuestionBean> questions = new CopyOnWriteArrayList<>();
        final List<WheatBean> wheats = new CopyOnWriteArrayList<>();
        volatile boolean joined;
        final ChatSocketClient client;

        Viewer(String uid, String nickname) {
            Context phone = new ContextWrapper(RuntimeEnvironment.getApplication()) {
                @Override
                public SharedPreferences getSharedPreferences(String name, int mode) {
                    return super.getSharedPreferences("viewer" + uid + "_" + name, mode);
                }
            };
            login(phone, uid, nickname, "0");
            client = new ChatSocketClient(phone);
            client.setListener(this);
            client.connect("http://chat.example:19965");
            Socketinfo info = new Socketinfo();
            info.setUid(uid);
            info.setNickname(nickname);
            info.setHead("http://api.example:8080/img/avatar/" + uid + ".png");
            info.setToken("tok" + uid);
            info.setRoomnum(STREAM);
            info.setStream(STREAM);
            client.joinRoom(info);
            Driver.waitFor(() -> joined);
        }

        void leave() {
            client.disconnect();
        }

        @Override public void updateWheat(WheatBean b) { wheats.add(b); }
        @Override public void appendChat(ChatBean b) { chats.add(b); }
        @Override public void appendChatAndScroll(ChatBean b, boolean in) { joinsAndLeaves.add(b); }
        @Override public void updateChat(ChatBean b) { likes.add(b); }
        @Override public void showQuestion(QuestionBean q) { questions.add(q); }
        @Override public void removeChat(ChatBean b) { gifts.add(b); }
        @Override public void setChatEnabled(boolean ok) { joined = ok; }
        @Override public void parseJsonPayload(JsonPayload p) { }
        @Override public void handleJsonChat(JsonPayload p, ChatBean b) { }
        @Override public void handleJsonPayload(JsonPayload p) { }
        @Override public void onChatCleared() { }
        @Override public void showErrorMessage(int code, String message) { }
    }

    /** The texts the room's chat list shows. */
    static String chatText(LivePlayerActivity room) {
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
    static LivePlayerActivity enterRoom() {
        MainActivity main = Driver.mainScreen();
        login(RuntimeEnvironment.getApplication(), "1001", "小明", "100.00");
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
        Driver.settle();
        detail.findViewById(R.id.buytv).performClick();
        LivePlayerActivity room = Driver.next(LivePlayerActivity.class);
        TextView names = room.findViewById(R.id.names);
        Driver.waitFor(() -> "李老师".equals(names.getText().toString()));
        return room;
    }

    @Test
    public void enterWatchSeeAudienceAndLeave() {
        other = new Viewer("1005", "小红");
        LivePlayerActivity room = enterRoom();
        // the stream plays through the LiteAV stand-in
        Driver.waitFor(() -> ShadowLog.getLogsForTag("mediaplayer").stream().anyMatch(l -> "start".equals(l.msg)));
        assertTrue(ShadowLog.getLogsForTag("LiteAV").stream().anyMatch(l -> l.msg.equals("live play rtmp://api.example/live/" + STREAM)));
        TextView people = room.findViewById(R.id.roompeople);
        assertTrue(people.getText().toString().endsWith("人在观看"));
        RecyclerView heads = room.findViewById(R.id.rcv);
        Driver.waitFor(() -> heads.getAdapter().getItemCount() >= 1);
        // the other viewer hears 小明 come in
        Driver.waitFor(() -> other.joinsAndLeaves.stream().anyMatch(c -> "小明进入直播间".equals(c.getTitle())));

        // a third viewer comes in: the count goes up and the line shows
        int before = Integer.parseInt(people.getText().toString().replace("人在观看", ""));
        int headsBefore = heads.getAdapter().getItemCount();
        Viewer third = new Viewer("1002", "王老师");
        Driver.waitFor(() -> chatText(room).contains("王老师进入直播间"));
        assertEquals((before + 1) + "人在观看", people.getText().toString());
        assertEquals(headsBefore + 1, heads.getAdapter().getItemCount());
        third.leave();
        Driver.waitFor(() -> people.getText().toString().equals(before + "人在观看"));
        assertEquals(headsBefore, heads.getAdapter().getItemCount());

        room.findViewById(R.id.close).performClick();
        assertTrue(room.isFinishing());
        Driver.waitFor(() -> other.joinsAndLeaves.stream().anyMatch(c -> "1001".equals(c.getUid()) && "1".equals(c.getAction())));
    }

    @Test
    public void chatAndLikesReachTheOthers() {
        other = new Viewer("1005", "小红");
        LivePlayerActivity room = enterRoom();
        room.findViewById(R.id.chat).performClick();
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
        flow.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override public void onChildViewAdded(View parent, View child) { hearts.incrementAndGet(); }
            @Override public void onChildViewRemoved(View parent, View child) { }
        });
        room.findViewById(R.id.like).performClick();
        Driver.waitFor(() -> other.chats.stream().anyMatch(c -> "小明给主播点了大大的赞".equals(c.getTitle())));
        Driver.waitFor(() -> other.likes.size() == 1);
        Driver.waitFor(() -> hearts.get() == 1);
        other.client.sendLight();
        Driver.waitFor(() -> hearts.get() == 2);
        room.findViewById(R.id.like).performClick();
        Driver.waitFor(() -> other.likes.size() == 3 && hearts.get() == 3);
        assertEquals(1, other.chats.stream().filter(c -> "4".equals(c.getType())).count());
    }
}
