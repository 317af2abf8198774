/*
 * Drives the message centre through two user paths with the app's real screens, reaching each
 * screen by clicking its view and taking the next started activity from Driver. The first path
 * covers a pushed notice lighting the home screen's badge, the overview rows and counts, reading
 * one kind, and paging the system list. The second covers paging past the end and the refresh back
 * to the first page. Loads and pushes land asynchronously, so each step waits on a condition
 * before asserting. backTo replays pause and resume, because the overview's count check depends on
 * its resume work running again; pullUp and drag feed synthetic touch sequences to the refresh
 * layout.
 */
package com.norvarel.xingshuo.web;

import static com.norvarel.xingshuo.Driver.find;
import static com.norvarel.xingshuo.Driver.item;
import static com.norvarel.xingshuo.Driver.loggedIn;
import static com.norvarel.xingshuo.Driver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.norvarel.xingshuo.AppTestRunner;
import com.norvarel.xingshuo.Driver;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.view.activity.MainActivity;
import com.norvarel.xingshuo.view.activity.MessageListActivity;
import com.norvarel.xingshuo.view.activity.MessageListDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.ApiServer;
import standin.ChatServer;

/**
 * The message centre: the overview of the four kinds of message with their unread counts, and one
 * kind's paged list. User 1602 (消息用户: twelve system messages, one promotion, one purchase) is
 * this class's seed user, logged in by saving it the way the login does before the app starts.
 */
@RunWith(AppTestRunner.class)
public class MessageCentreTest {

    @Test
    public void aPushedMessageIsCountedAndEachKindListsItsMessagesPageByPage() {
        // The steps build on each other: the notice must be pushed before the overview opens, and
        // the subscription kind must be read before its count is checked gone.
        MainActivity main = loggedIn("1602");
        // The push below is sent only once ChatServer counts one member under "user:1602", so it
        // does not go out before the app has connected for this user.
        Driver.waitFor(() -> ChatServer.start().members("user:1602") == 1);

        // a go-live notice arrives while the home screen is up
        ApiServer.start().sendMessage("1602", "3", "开播提醒", "王老师开播了");
        // The badge view becomes visible only after the pushed notice has reached the home screen;
        // its click opens the overview.
        Driver.waitFor(() -> main.findViewById(R.id.messageshow).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.messageshow).performClick();
        MessageListActivity messages = Driver.next(MessageListActivity.class);
        assertEquals("消息", text(messages, R.id.title));
        // Only the system row is waited for, and the asserts after it assume the same load filled
        // the other three rows.
        Driver.waitFor(() -> "系统通知第12条".equals(text(messages, R.id.syscontent)));
        assertEquals("新人课程五折", text(messages, R.id.promotecontent));
        assertEquals("王老师开播了", text(messages, R.id.subscribecontent));
        assertEquals("您已成功购买课程《时间管理》", text(messages, R.id.buycontent));
        // Only the kind that just received the push shows an unread count, and it reads 1; the
        // system kind's count view stays hidden.
        assertEquals(View.VISIBLE, messages.findViewById(R.id.subscribecount).getVisibility());
        assertEquals("1", text(messages, R.id.subscribecount));
        assertEquals(View.GONE, messages.findViewById(R.id.syscount).getVisibility());

        // the notice's kind: read, its count goes
        messages.findViewById(R.id.subscribe).performClick();
        MessageListDetailActivity subscribed = Driver.next(MessageListDetailActivity.class);
        assertEquals("订阅消息", text(subscribed, R.id.title));
        RecyclerView list = subscribed.findViewById(R.id.rcv);
        Driver.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertNotNull(find(list, "王老师开播了"));
        subscribed.findViewById(R.id.back).performClick();
        // Robolectric does not bring the overview back by itself when the detail screen finishes,
        // so backTo resumes it by hand.
        assertTrue(subscribed.isFinishing());
        backTo(messages);
        // Once the overview has resumed, the count for the kind that was just read is gone.
        assertEquals(View.GONE, messages.findViewById(R.id.subscribecount).getVisibility());

        // the system messages, newest first, ten a page
        messages.findViewById(R.id.sys).performClick();
        MessageListDetailActivity system = Driver.next(MessageListDetailActivity.class);
        assertEquals("系统消息", text(system, R.id.title));
        RecyclerView rows = system.findViewById(R.id.rcv);
        // The first page holds ten of the twelve system messages.
        Driver.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // Adapter position 0 is the newest message, and its row shows the content, the kind label
        // and the time.
        View newest = rows.findViewHolderForAdapterPosition(0).itemView;
        assertNotNull(find(newest, "系统通知第12条"));
        assertNotNull(find(newest, "系统消息"));
        assertNotNull(find(newest, "2026-12-12 09:00:00"));
        pullUp(system);
        Driver.waitFor(() -> rows.getAdapter().getItemCount() == 12);
        // Because the list runs newest first, the oldest message, number 1, ends at the last
        // position: 12 rows - 1 = 11.
        assertEquals(11, rows.getChildAdapterPosition(item(rows, "系统通知第1条")));
    }

    @Test
    public void aKindsListRefreshesToItsFirstPageAndEndsWithItsLastMessage() {
        // Here the overview is reached through the timelogo view instead of the badge, which needs
        // no push first.
        MainActivity main = loggedIn("1602");
        main.findViewById(R.id.timelogo).performClick();
        Driver.next(MessageListActivity.class).findViewById(R.id.sys).performClick();
        MessageListDetailActivity system = Driver.next(MessageListDetailActivity.class);
        RecyclerView rows = system.findViewById(R.id.rcv);
        Driver.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        pullUp(system);
        Driver.waitFor(() -> rows.getAdapter().getItemCount() == 12);
        pullUp(system);
        // A page past the twelfth message gives no new count to wait for, so settle lets that
        // request finish before the count is checked.
        Driver.settle();
        assertEquals("a page past the end adds nothing", 12, rows.getAdapter().getItemCount());
        // The list is put back at its top before the downward drag that asks for a refresh.
        rows.scrollToPosition(0);
        Driver.settle();
        drag(system.findViewById(R.id.refresh), 600);
        // The refresh reloads only the first page, so the twelve rows drop back to ten.
        Driver.waitFor(() -> rows.getAdapter().getItemCount() == 10);
    }

    /** The screen is shown again (the one above it has closed). */
    static void backTo(Activity screen) {
        // Pausing and then resuming through the instrumentation replays what Android does when the
        // screen above closes, so the screen's resume work runs again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
    }

    /** Scrolls the list to its end and pulls it further up (load the next page). */
    static void pullUp(MessageListDetailActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rcv);
        // The list is scrolled to its last row first, so the upward drag comes at its end, where
        // it asks for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Driver.settle();
        drag(screen.findViewById(R.id.refresh), -600);
    }

    /**
     * Sends a down, five moves and an up from the view's centre, each event 20 ms apart in event
     * time, moving dy in equal fifths. For dy = -600 the moves reach y - 120, y - 240 and so on up
     * to y - 600, and the up lands at y - 600 at t + 120. A positive dy drags downward.
     */
    static void drag(View view, float dy) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
