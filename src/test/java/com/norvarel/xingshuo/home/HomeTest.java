package com.norvarel.xingshuo.home;

import static com.norvarel.xingshuo.Driver.click;
import static com.norvarel.xingshuo.Driver.fragment;
import static com.norvarel.xingshuo.Driver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.AppTestRunner;
import com.norvarel.xingshuo.Driver;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.ui.fragment.HomeFragment;
import com.norvarel.xingshuo.view.activity.BookActivityActivity;
import com.norvarel.xingshuo.view.activity.BookInfoActivity;
import com.norvarel.xingshuo.view.activity.ClassDetailActivity;
import com.norvarel.xingshuo.view.activity.ClassQualityActivity;
import com.norvarel.xingshuo.view.activity.ClassSelectorActivity;
import com.norvarel.xingshuo.view.activity.ClassVideoDetailActivity;
import com.norvarel.xingshuo.view.activity.FreeClassActivity;
import com.norvarel.xingshuo.view.activity.LivePlayerActivity;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.norvarel.xingshuo.view.activity.MainActivity;
import com.norvarel.xingshuo.view.activity.MessageListActivity;
import com.norvarel.xingshuo.view.activity.SchoolActivity;
import com.norvarel.xingshuo.view.activity.SearchActivity;
import com.norvarel.xingshuo.view.activity.ShopWebView;
import com.norvarel.xingshuo.view.activity.StartActivity;
import com.norvarel.xingshuo.view.activity.SuperstarTeacherActivity;
import com.norvarel.xingshuo.view.activity.TeacherActivity;
import com.norvarel.xingshuo.view.activity.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.ApiServer;
import standin.ChatServer;

/** The home tab: its feed and where each part leads, and the notice badge over the chat stand-in. */
@RunWith(AppTestRunner.class)
public class HomeTest {

    // ------------------------------------------------------------------ helpers (also used by BrowseTest)

    /** Saves a seeded user the way the app's login does (SaveInfo.saveUserInfo). */
    static void saveUser(String uid, String nickname, String mobile) {
        UserInfo user = new UserInfo();
        user.setUser_id(uid);
        user.setToken("tok" + uid);
        user.setNickname(nickname);
        user.setMobile(mobile);
        user.setAvatar("http://api.example:8080/img/avatar/" + uid + ".png");
        SaveInfo.saveUserInfo(RuntimeEnvironment.getApplication(), user);
    }

    /** A logged-in user opening the app: the launcher goes straight to the main screen. */
    static MainActivity mainScreenAs(String uid, String nickname, String mobile) {
        saveUser(uid, nickname, mobile);
        Driver.allowStartPermissions();
        Driver.start(StartActivity.class, Driver.launcher());
        return Driver.next(MainActivity.class);
    }

    /** The home tab's views, once its feed has arrived. */
    static View home(MainActivity main) {
        View root = fragment(main, HomeFragment.class).getView();
        Driver.waitFor(() -> count(root.findViewById(R.id.classlist)) > 0);
        Driver.settle();
        return root;
    }

    static int count(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Taps row position of a list (the row's first view that reacts to a tap). */
    static void tapRow(View list, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        click(holder.itemView);
    }

    /** The texts a row shows. */
    static String rowText(View list, int position) {
        StringBuilder sb = new StringBuilder();
        collect(((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The screen the app asked to start last, checked against the expected class and "id". */
    static Intent opened(Class<?> type, String id) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        if (id != null) {
            assertEquals(id, intent.getStringExtra("id"));
        }
        return intent;
    }

    /** A finger pulling the content of a refresh layout down (refresh) or up (load more). */
    public static void pull(SmartRefreshLayout layout, boolean down) {
        float x = layout.getWidth() / 2f;
        float from = layout.getHeight() / 2f;
        float to = from + (down ? 600 : -600);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, from + (to - from) / 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, to, 0));
    }

    /** Real time passing (the servers and sockets run on real time, not the looper's clock). */
    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A request to the stand-in API made by the test itself (an anchor's own actions). */
    static JSONObject api(String name, String... keysAndValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request request = new Request.Builder().url("http://api.example:" + ApiServer.PORT + "/api/" + name)
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** The chairman (seed user 1004) goes on air with a free-title live, as his app would. */
    static void chairmanGoesLive() throws IOException {
        assertEquals("1", api("liveCreate", "UserToken", "tok1004", "live_type", "0", "title", "董事长讲话").getString("code"));
        assertEquals("1", api("livestate", "UserToken", "tok1004", "anchor_id", "1004").getString("code"));
    }

    static void chairmanEndsLive() throws IOException {
        api("closeLivestate", "UserToken", "tok1004", "anchor_id", "1004");
    }

    // ------------------------------------------------------------------ job 1: the feed

    @Test
    public void homeFeedShowsItsSectionsAndEachItemOpensItsScreen() {
        MainActivity main = Driver.mainScreen();
        View home = home(main);

        assertEquals(5, count(home.findViewById(R.id.classrcv)));
        assertEquals(4, count(home.findViewById(R.id.classlist)));
        assertEquals(3, count(home.findViewById(R.id.livelist)));
        assertEquals(3, count(home.findViewById(R.id.freelist)));
        assertEquals(4, count(home.findViewById(R.id.listenerlist)));
        assertEquals(4, count(home.findViewById(R.id.teacherlist)));
        assertTrue(rowText(home.findViewById(R.id.classlist), 1).contains("营销实战20讲"));
        assertTrue(rowText(home.findViewById(R.id.teacherlist), 1).startsWith("财务报表速读|"));
        assertEquals("1个课程正在直播", text(home, R.id.tv_livenumber));
        // The trailer of the next live chapter (in a day, minus the seconds since the server started).
        assertEquals("第2讲 目标与计划", text(home, R.id.tairlerName));
        assertEquals("00", text(home, R.id.day));
        int hours = Integer.parseInt(text(home, R.id.hour));
        assertTrue(hours >= 20 && hours <= 23);
        assertEquals(View.VISIBLE, home.findViewById(R.id.bossll).getVisibility());
        assertEquals("暂未开播", text(home, R.id.bosslivestate));

        // A banner opens its page.
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent banner = opened(WebViewActivity.class, null);
        assertEquals("精品课限时8折", banner.getStringExtra("title"));
        assertEquals("http://api.example:8080/web/webNews", banner.getStringExtra("url"));

        // The five entry icons (the shop asks a logged-out user to log in).
        Class<?>[] entries = {ClassSelectorActivity.class, FreeClassActivity.class, BookActivityActivity.class,
                SuperstarTeacherActivity.class, LoginActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tapRow(home.findViewById(R.id.classrcv), i);
            opened(entries[i], null);
        }

        // Courses open the live-course or the video-course detail by their type; books, teachers too.
        tapRow(home.findViewById(R.id.classlist), 0);
        opened(ClassDetailActivity.class, "101");
        tapRow(home.findViewById(R.id.classlist), 1);
        opened(ClassVideoDetailActivity.class, "102");
        tapRow(home.findViewById(R.id.livelist), 1);
        opened(ClassDetailActivity.class, "104");
        tapRow(home.findViewById(R.id.freelist), 1);
        opened(ClassVideoDetailActivity.class, "105");
        tapRow(home.findViewById(R.id.listenerlist), 0);
        assertEquals("高效能习惯", opened(BookInfoActivity.class, "301").getStringExtra("bookname"));
        tapRow(home.findViewById(R.id.teacherlist), 1);
        opened(TeacherActivity.class, "1003");

        // The trailer opens its course; the boss, who is not on air, opens his topic's courses.
        home.findViewById(R.id.tairlerlogo).performClick();
        opened(ClassDetailActivity.class, "101");
        home.findViewById(R.id.bosslogo).performClick();
        assertEquals("董事长专题", opened(ClassQualityActivity.class, "1").getStringExtra("name"));
        home.findViewById(R.id.recommendedboss).performClick();
        assertEquals("1", opened(ClassQualityActivity.class, "1").getStringExtra("type"));
        home.findViewById(R.id.schoollogo).performClick();
        opened(SchoolActivity.class, "1");
        home.findViewById(R.id.search).performClick();
        opened(SearchActivity.class, null);
        ((ViewGroup) home.findViewById(R.id.advertising)).getChildAt(0).findViewById(R.id.bg2).performClick();
        assertEquals("图文动态", opened(WebViewActivity.class, null).getStringExtra("title"));
        home.findViewById(R.id.classqualitymore).performClick();
        assertEquals("3", opened(ClassQualityActivity.class, "1").getStringExtra("type"));
        home.findViewById(R.id.livemore).performClick();
        assertEquals("4", opened(ClassQualityActivity.class, "1").getStringExtra("type"));

        // Pull to refresh asks for the feed again and ends when it arrives.
        SmartRefreshLayout refresh = home.findViewById(R.id.refresh);
        pull(refresh, true);
        assertTrue(refresh.n());
        Driver.waitFor(() -> !refresh.n());
    }

    /** What needs an account: logged out it opens the login screen, logged in its page. */
    @Test
    public void accountEntriesNeedLoginAndThenOpenTheirPages() {
        View home = home(Driver.mainScreen());
        for (int id : new int[]{R.id.timelogo, R.id.iv_vip, R.id.weblogo}) {
            home.findViewById(id).performClick();
            opened(LoginActivity.class, null);
        }

        View in = home(mainScreenAs("1001", "小明", "13800000001"));
        tapRow(in.findViewById(R.id.classrcv), 4);
        Intent shop = opened(ShopWebView.class, null);
        assertTrue(shop.getStringExtra("url").contains("user_token="));
        in.findViewById(R.id.iv_vip).performClick();
        assertEquals("我的VIP", opened(WebViewActivity.class, null).getStringExtra("title"));
        in.findViewById(R.id.weblogo).performClick();
        assertEquals("邀请好友得好礼", opened(WebViewActivity.class, null).getStringExtra("title"));
        in.findViewById(R.id.timelogo).performClick();
        opened(MessageListActivity.class, null);
    }

    /** The boss on air: his entry says so and opens his live room (after login). */
    @Test
    public void bossOnAirOpensHisLiveRoom() throws IOException {
        chairmanGoesLive();
        try {
            View home = home(mainScreenAs("1005", "小红", "13800000005"));
            assertEquals("董事长讲话", text(home, R.id.bosslivestate));
            assertEquals(View.VISIBLE, home.findViewById(R.id.livestatusll).getVisibility());
            home.findViewById(R.id.bosslogo).performClick();
            opened(LivePlayerActivity.class, "1004");
        } finally {
            chairmanEndsLive();
        }
    }

    // ------------------------------------------------------------------ job 2: the notice badge

    @Test
    public void noticesPushedAfterLoginShowTheHintAndAreCountedByType() {
        View home = home(Driver.mainScreen());
        // The badge asks for login; logging in by SMS code makes the home socket join for the user.
        home.findViewById(R.id.timelogo).performClick();
        LoginActivity login = Driver.next(LoginActivity.class);
        String mobile = "13800000005";
        String oldCode = ApiServer.start().lastSmsCode(mobile);
        ((TextView) login.findViewById(R.id.phone)).setText(mobile);
        login.findViewById(R.id.codesend).performClick();
        Driver.waitFor(() -> ApiServer.start().lastSmsCode(mobile) != null
                && !ApiServer.start().lastSmsCode(mobile).equals(oldCode));
        Driver.settle();
        int before = ChatServer.start().members("user:1005");
        ((TextView) login.findViewById(R.id.code)).setText(ApiServer.start().lastSmsCode(mobile));
        login.findViewById(R.id.login).performClick();
        Driver.waitFor(() -> login.isFinishing() && ChatServer.start().members("user:1005") > before);

        // Three notices arrive together (before the app handles the first); each is counted by its type.
        ChatServer.start().pushNotice("1005", "2", "精品课限时8折");
        ChatServer.start().pushNotice("1005", "4", "购买成功");
        ChatServer.start().pushNotice("1005", "4", "购买成功");
        pause(500);
        View hint = home.findViewById(R.id.messageshow);
        Driver.waitFor(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.message_y, shadowOf(home.findViewById(R.id.timelogo).getBackground()).getCreatedFromResId());
        // The hint goes away after four seconds.
        Driver.waitFor(() -> hint.getVisibility() == View.GONE);

        home.findViewById(R.id.timelogo).performClick();
        MessageListActivity messages = Driver.next(MessageListActivity.class);
        assertEquals(View.GONE, messages.findViewById(R.id.syscount).getVisibility());
        assertEquals("1", text(messages, R.id.promotecount));
        assertEquals(View.GONE, messages.findViewById(R.id.subscribecount).getVisibility());
        assertEquals("2", text(messages, R.id.buycount));
    }

    /**
     * A logged-in user's home joins at once; a notice of another type shows the hint but counts
     * nothing. Leaving the main screen leaves the chat.
     */
    @Test
    public void aNoticeOfAnotherTypeIsNotCounted() {
        int before = ChatServer.start().members("user:1003");
        saveUser("1003", "李老师", "13800000003");
        Driver.allowStartPermissions();
        Driver.start(StartActivity.class, Driver.launcher());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                Driver.started(MainActivity.class)).setup();
        View home = home(main.get());
        Driver.waitFor(() -> ChatServer.start().members("user:1003") > before);
        ChatServer.start().pushNotice("1003", "9", "其他");
        pause(300);
        View hint = home.findViewById(R.id.messageshow);
        Driver.waitFor(() -> hint.getVisibility() == View.VISIBLE);
        android.content.Context app = RuntimeEnvironment.getApplication();
        assertEquals(0, SaveInfo.getsyscount(app) + SaveInfo.getpromotecount(app)
                + SaveInfo.getsubscribecount(app) + SaveInfo.getbuycount(app));

        main.destroy();
        Driver.waitFor(() -> ChatServer.start().members("user:1003") == before);
    }
}
