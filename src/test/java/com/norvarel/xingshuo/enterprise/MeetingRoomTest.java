/*
 * Drives the meeting rooms tab, meeting search, the enterprise room page and clipboard share codes
 * end to end under Robolectric, starting each test from Driver.mainScreen or Driver.loggedIn. The
 * static helpers at the top find the tab, scroll rows into view, open rooms, search, tap records,
 * type on the password pad and simulate pull gestures, and ReplayAndCompanyTest reuses them. Every
 * step that loads data ends in Driver.waitFor or Driver.settle before anything is asserted.
 * Screens that are started are checked through the intents returned by nextIntent, so each tap's
 * intent must be taken before the next tap. The clipboard tests put text on the clipboard before
 * logging in, because the code is acted on when the main screen appears.
 */
package com.norvarel.xingshuo.enterprise;

import static com.norvarel.xingshuo.Driver.fragment;
import static com.norvarel.xingshuo.Driver.loggedIn;
import static com.norvarel.xingshuo.Driver.nextIntent;
import static com.norvarel.xingshuo.Driver.text;
import static com.norvarel.xingshuo.Driver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.norvarel.xingshuo.AppTestRunner;
import com.norvarel.xingshuo.Driver;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.dialog.InputPasswordDialog;
import com.norvarel.xingshuo.dialog.ShareDialog;
import com.norvarel.xingshuo.ui.fragment.EnterpriseWebFragment;
import com.norvarel.xingshuo.ui.fragment.MeetingRoomFragment;
import com.norvarel.xingshuo.view.activity.EnterpriseActivity;
import com.norvarel.xingshuo.view.activity.EnterpriseMediaPlayActivity;
import com.norvarel.xingshuo.view.activity.LivePlayerActivity;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.norvarel.xingshuo.view.activity.MainActivity;
import com.norvarel.xingshuo.view.activity.SearchMeetingActivity;
import com.norvarel.xingshuo.view.activity.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The meeting rooms tab and meeting search, the enterprise room page (records, intro, members,
 * joining by password, joining the live, share) and joining a room from a share code on the
 * clipboard, driven from the app's start against the stand-in servers. Seed: company 1004 (rooms
 * 501 public, 502 password 888888, 503), company 1401 (rooms 1411-1421, 1411 on air; share code
 * 14011411 for its live), users 1402-1406 for the joins.
 */
@RunWith(AppTestRunner.class)
public class MeetingRoomTest {

    // ------------------------------------------------------------------ steps shared by the enterprise tests

    /** The meeting rooms tab, once its first page is shown. */
    static View meetingTab(MainActivity main) {
        // Clicking the tab creates the fragment. Waiting for a non-zero item count, rather than
        // just settling, makes sure the first page has arrived, for example the 10 rows the first
        // test counts.
        main.findViewById(R.id.meeting).performClick();
        View page = fragment(main, MeetingRoomFragment.class).getView();
        Driver.waitFor(() -> list(page, R.id.recyclerview).getAdapter().getItemCount() > 0);
        return page;
    }

    static RecyclerView list(View parent, int id) {
        return parent.findViewById(id);
    }

    static int count(View parent, int id) {
        return list(parent, id).getAdapter().getItemCount();
    }

    /** The row shown at a position of a list (scrolled into view first). */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Driver.settle();
        // findViewByPosition only returns rows that have been laid out, which is why the scroll
        // and settle come first. A null here means the position is past the data, and the
        // assertion message names that position.
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("row " + position, row);
        return row;
    }

    /** Opens the room of a row of the meeting tab (a tap on its picture). */
    static EnterpriseActivity openRoom(View page, int position) {
        // The tap goes to the row's image view, which is what opens the room.
        row(list(page, R.id.recyclerview), position).findViewById(R.id.image).performClick();
        EnterpriseActivity room = Driver.next(EnterpriseActivity.class);
        // The title and the records list can fill at different times, so the wait covers both.
        // Tests that read record 0 straight away depend on the list count being above zero.
        Driver.waitFor(() -> text(room, R.id.classtitle).length() > 0 && count(room.getWindow().getDecorView(), R.id.rcv) > 0);
        return room;
    }

    /** Meeting search from the tab: types the words and opens the first room found. */
    static EnterpriseActivity searchAndOpen(MainActivity main, String words) {
        meetingTab(main).findViewById(R.id.ll_search).performClick();
        SearchMeetingActivity search = Driver.next(SearchMeetingActivity.class);
        ((EditText) search.findViewById(R.id.searchhead)).setText(words);
        View screen = search.getWindow().getDecorView();
        Driver.waitFor(() -> count(screen, R.id.rcv) > 0);
        // Always opens row 0, so the words must narrow the results to the intended room first.
        row(list(screen, R.id.rcv), 0).findViewById(R.id.image).performClick();
        EnterpriseActivity room = Driver.next(EnterpriseActivity.class);
        Driver.waitFor(() -> text(room, R.id.classtitle).length() > 0 && count(room.getWindow().getDecorView(), R.id.rcv) > 0);
        return room;
    }

    /** Taps the record of the room page's records tab. */
    static void tapRecord(EnterpriseActivity room, int position) {
        // Clicks the row's bg view. Settling afterwards lets the password dialog, the login intent
        // or the player intent appear.
        row(list(room.getWindow().getDecorView(), R.id.rcv), position).findViewById(R.id.bg).performClick();
        Driver.settle();
    }

    /** Types digits on the password pad that is showing. */
    static void typePassword(String digits) {
        // Checks that a dialog is showing first, so a missing pad fails here with a clear cause
        // and not inside Driver.typePassword.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Driver.typePassword(digits);
        Driver.settle();
    }

    /**
     * The user scrolls the list to its top and pulls it down (dy > 0, refresh), or to its end and
     * pulls it up (dy < 0, load more), past the trigger.
     */
    static void pull(SmartRefreshLayout layout, float dy) {
        // Scrolls the child by 1000000 px toward the edge the pull needs, opposite in sign to dy.
        // For example, dy = -600 scrolls down to the end, and the touch then moves up.
        layout.getChildAt(0).scrollBy(0, dy < 0 ? 1000000 : -1000000);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // The gesture goes down at the centre, moves a quarter of dy, then the whole of dy, then
        // lifts, with 10 ms between events. With dy = -600 the finger goes from the centre to 150
        // px up and then to 600 px up.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 4, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Waits until both layout.n() and layout.o() return false, then settles so the list shows
        // the page that was refreshed or added.
        Driver.waitFor(() -> !layout.n() && !layout.o());
        Driver.settle();
    }

    static void assertStarted(Intent intent, Class<? extends Activity> type, String id) {
        // Only works for explicit intents: getComponent must be non-null, and its class name must
        // match exactly.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
    }

    static ClipboardManager clipboard() {
        // This is the application's clipboard in Robolectric, the same one the app reads, so text
        // set here is what the app sees at login.
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    // ------------------------------------------------------------------ 1. meeting rooms tab and search

    @Test
    public void meetingTabPagesRecommendedRoomsSearchesAndOpensARoom() {
        MainActivity main = Driver.mainScreen();
        View page = meetingTab(main);
        assertEquals("企业会议室", text(page, R.id.tv_title));
        // The first page holds 10 rooms. Row 0 is room 501, and row 2 is the room shown as live.
        assertEquals(10, count(page, R.id.recyclerview));
        View first = row(list(page, R.id.recyclerview), 0);
        assertEquals("远航周例会", text(first, R.id.tv_livingtitle));
        assertEquals("远航科技", text(first, R.id.companyname));
        assertEquals("房间号    501", text(first, R.id.tv_roomnumber));
        assertEquals("公开", text(first, R.id.tv_state));
        assertEquals(View.GONE, first.findViewById(R.id.rl_liveing).getVisibility());
        assertEquals(View.VISIBLE, row(list(page, R.id.recyclerview), 2).findViewById(R.id.rl_liveing).getVisibility());

        // One load-more adds the 3 remaining rooms, taking the count from 10 to 13. The last row,
        // position 12, is the final room of company 1401.
        pull(page.findViewById(R.id.refresh), -600);
        assertEquals(13, count(page, R.id.recyclerview));
        assertEquals("硕研会议室11", text(row(list(page, R.id.recyclerview), 12), R.id.tv_livingtitle));

        page.findViewById(R.id.ll_search).performClick();
        SearchMeetingActivity search = Driver.next(SearchMeetingActivity.class);
        View screen = search.getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.searchhead)).setText("董事");
        Driver.waitFor(() -> count(screen, R.id.rcv) == 1);
        View found = row(list(screen, R.id.rcv), 0);
        assertEquals("董事会议室", text(found, R.id.tv_livingtitle));
        assertEquals("私密", text(found, R.id.tv_state));
        found.findViewById(R.id.image).performClick();
        // The search result is taken as an intent and not by Driver.next, so the search screen is
        // never driven further. The tab page from the main activity stays usable for the next tap.
        assertStarted(nextIntent(), EnterpriseActivity.class, "502");

        row(list(page, R.id.recyclerview), 0).findViewById(R.id.image).performClick();
        EnterpriseActivity room = Driver.next(EnterpriseActivity.class);
        Driver.waitFor(() -> text(room, R.id.classtitle).length() > 0);
        assertEquals("远航科技", text(room, R.id.classtitle));
        // The room page shows "房间号" with two spaces, where the tab row uses four.
        assertEquals("房间号  501", text(room, R.id.classprice));
    }

    @Test
    public void refreshGoesBackToTheFirstPageAndSearchNeedsWords() {
        MainActivity main = Driver.mainScreen();
        View page = meetingTab(main);
        SmartRefreshLayout refresh = page.findViewById(R.id.refresh);
        pull(refresh, -600);
        // A second load-more past the end leaves the count at 13. The refresh that follows
        // replaces everything with the 10 rows of the first page.
        pull(refresh, -600);
        assertEquals("a page past the end adds nothing", 13, count(page, R.id.recyclerview));
        pull(refresh, 600);
        assertEquals(10, count(page, R.id.recyclerview));

        page.findViewById(R.id.ll_search).performClick();
        SearchMeetingActivity search = Driver.next(SearchMeetingActivity.class);
        View screen = search.getWindow().getDecorView();
        EditText words = search.findViewById(R.id.searchhead);
        words.setText("1411");
        Driver.waitFor(() -> count(screen, R.id.rcv) == 1);
        assertEquals("硕研周会", text(row(list(screen, R.id.rcv), 0), R.id.tv_livingtitle));
        // Clearing the words gives a toast and does not empty the list, so the one room found
        // earlier is still counted.
        words.setText("");
        assertEquals("输入内容不能为空", toast());
        assertEquals("the last rooms found stay", 1, count(screen, R.id.rcv));
        search.findViewById(R.id.cancel).performClick();
        assertTrue(search.isFinishing());
    }

    // ------------------------------------------------------------------ 2. the enterprise room page

    @Test
    public void joinsAPrivateRoomByItsPasswordToWatchARecord() {
        EnterpriseActivity room = searchAndOpen(loggedIn("1402"), "董事");
        assertEquals("私密", text(room, R.id.openc));
        assertEquals("房间号  502", text(room, R.id.classprice));
        View record = row(list(room.getWindow().getDecorView(), R.id.rcv), 0);
        assertEquals("2026-11-26 09:00", text(record, R.id.classname));

        tapRecord(room, 0);
        // A logged-in user who is not a member gets the password pad, identified here by its title
        // text, when tapping a record.
        assertEquals("房间密码", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        typePassword("888888");
        Intent player = nextIntent();
        assertStarted(player, EnterpriseMediaPlayActivity.class, "502");
        // The player intent carries both the room id and the record's stream name.
        assertEquals("rec_502_1", player.getStringExtra("stream"));

        // Keeps the pad object so that, after the second tap, an identity check shows that no new
        // dialog was created for the user who has now joined.
        Dialog pad = ShadowDialog.getLatestDialog();
        tapRecord(room, 0);
        assertTrue("a member is not asked again", pad == ShadowDialog.getLatestDialog());
        assertStarted(nextIntent(), EnterpriseMediaPlayActivity.class, "502");
    }

    @Test
    public void aWrongRoomPasswordIsRefused() {
        EnterpriseActivity room = searchAndOpen(loggedIn("1405"), "502");
        tapRecord(room, 0);
        typePassword("123456");
        assertEquals("房间密码错误", toast());
        // A wrong password starts nothing. The next tap shows the pad again, because the user did
        // not join.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tapRecord(room, 0);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue("still not a member: asked again", again instanceof InputPasswordDialog && again.isShowing());
    }

    @Test
    public void aMemberJoinsTheLiveOfItsRoom() {
        // User 1404 is already a member. Row 2 is a room of company 1401, and the live it starts
        // carries the company id 1401, not the room id.
        EnterpriseActivity room = openRoom(meetingTab(loggedIn("1404")), 2);
        assertEquals("硕研企业", text(room, R.id.classtitle));
        assertEquals(View.VISIBLE, room.findViewById(R.id.buyclassll).getVisibility());
        room.findViewById(R.id.buyclassll).performClick();
        assertStarted(nextIntent(), LivePlayerActivity.class, "1401");
    }

    @Test
    public void aNewcomerJoinsAPublicLiveThroughThePad() {
        EnterpriseActivity room = openRoom(meetingTab(loggedIn("1406")), 2);
        room.findViewById(R.id.buyclassll).performClick();
        Driver.settle();
        // A user who is not a member goes through the pad before the live opens. Here "000000" is
        // accepted.
        typePassword("000000");
        assertStarted(nextIntent(), LivePlayerActivity.class, "1401");
    }

    @Test
    public void roomPageShowsMembersIntroAndSharesAndSendsGuestsToLogin() {
        EnterpriseActivity room = openRoom(meetingTab(Driver.mainScreen()), 0);
        assertEquals("公开", text(room, R.id.openc));
        assertEquals("not on air", View.GONE, room.findViewById(R.id.buyclassll).getVisibility());
        assertEquals("2026-11-24 10:00", text(row(list(room.getWindow().getDecorView(), R.id.rcv), 0), R.id.classname));

        // A guest who taps a record is sent to login and not to the pad or the player.
        tapRecord(room, 0);
        Intent login = nextIntent();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        room.findViewById(R.id.classnum).performClick();
        Intent members = nextIntent();
        assertEquals(WebViewActivity.class.getName(), members.getComponent().getClassName());
        assertEquals("员工列表", members.getStringExtra("title"));
        // The members page is a WebViewActivity whose URL carries the room id 501.
        assertTrue(members.getStringExtra("url"), members.getStringExtra("url").contains("webEnterprisePeople")
                && members.getStringExtra("url").contains("id=501"));

        ((android.support.design.widget.TabLayout) room.findViewById(R.id.tabl)).getTabAt(1).select();
        Driver.settle();
        assertEquals("介绍", ((android.support.design.widget.TabLayout) room.findViewById(R.id.tabl)).getTabAt(1).getText());
        WebView intro = fragment(room, EnterpriseWebFragment.class).getView().findViewById(R.id.web);
        String url = shadowOf(intro).getLastLoadedUrl();
        // The intro tab loads the company detail page, keyed by company id 1004 and not by the
        // room id.
        assertTrue(url, url.contains("webEnterpriseDetail") && url.contains("id=1004"));

        room.findViewById(R.id.sharell).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        // Before the package is installed, sharing only shows a toast. After installPackage
        // registers it with Robolectric's package manager, the same button sends an ACTION_SEND
        // intent aimed at that package.
        share.findViewById(R.id.wxlogo).performClick();
        assertEquals("您还没有安装微信请先安装在分享！", toast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        share.findViewById(R.id.wxlogo).performClick();
        Intent sent = nextIntent();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        String body = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text names the company and links to the room by id 501.
        assertTrue(body, body.contains("远航科技的直播间") && body.contains("webshareEnterprise") && body.contains("id=501"));
    }

    // ------------------------------------------------------------------ 5. a room's code on the clipboard

    static final String CODE_TEXT = "复制这段口令¥14011411¥打开应用，进入硕研企业的直播间";

    @Test
    public void aCodeOnTheClipboardJoinsItsRoomWhenTheMainScreenComesBack() {
        // Set before login so the code is there when the main screen first shows. Reading the code
        // starts the live of company 1401 and clears the clipboard to an empty string.
        clipboard().setPrimaryClip(ClipData.newPlainText(null, CODE_TEXT));
        loggedIn("1403");
        assertStarted(nextIntent(), LivePlayerActivity.class, "1401");
        assertEquals("the code is used up", "", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aMemberIsToldAndTheClipboardIsKept() {
        clipboard().setPrimaryClip(ClipData.newPlainText(null, CODE_TEXT));
        loggedIn("1404");
        // A member gets a toast instead of the live, and the clipboard text stays as it was.
        Driver.waitFor(() -> "您已是该房间成员".equals(toast()));
        assertEquals(CODE_TEXT, clipboard().getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void otherTextOnTheClipboardIsLeftAlone() {
        // Text that does not have the code form brings no toast, starts no screen and is left on
        // the clipboard unchanged.
        clipboard().setPrimaryClip(ClipData.newPlainText(null, "明天上午十点开会"));
        loggedIn("1402");
        Driver.settle();
        assertNull(toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("明天上午十点开会", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
    }
}
