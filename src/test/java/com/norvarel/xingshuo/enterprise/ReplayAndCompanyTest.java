/*
 * Tests the enterprise replay player and the company page, reaching rooms through
 * MeetingRoomTest's helpers from the meeting tab. Before each test, Robolectric's metadata
 * retriever is given the durations of the recordings; the player reads these to set its total time
 * and the seek bar's maximum in seconds. The drawer only slides while the main looper idles and
 * the window is drawn, which frames does. Seeking is simulated with raw touch events on the
 * SeekBar. The company screen's result is passed back to the room page by hand, because
 * Robolectric does not deliver activity results by itself.
 */
package com.norvarel.xingshuo.enterprise;

import static com.norvarel.xingshuo.Driver.fragment;
import static com.norvarel.xingshuo.Driver.loggedIn;
import static com.norvarel.xingshuo.Driver.nextIntent;
import static com.norvarel.xingshuo.Driver.text;
import static com.norvarel.xingshuo.Driver.toast;
import static com.norvarel.xingshuo.enterprise.MeetingRoomTest.assertStarted;
import static com.norvarel.xingshuo.enterprise.MeetingRoomTest.count;
import static com.norvarel.xingshuo.enterprise.MeetingRoomTest.list;
import static com.norvarel.xingshuo.enterprise.MeetingRoomTest.meetingTab;
import static com.norvarel.xingshuo.enterprise.MeetingRoomTest.openRoom;
import static com.norvarel.xingshuo.enterprise.MeetingRoomTest.pull;
import static com.norvarel.xingshuo.enterprise.MeetingRoomTest.row;
import static com.norvarel.xingshuo.enterprise.MeetingRoomTest.tapRecord;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;

import com.norvarel.xingshuo.AppTestRunner;
import com.norvarel.xingshuo.Driver;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.dialog.CloseSelectorDialog;
import com.norvarel.xingshuo.ui.fragment.EnterpriseWebFragment;
import com.norvarel.xingshuo.view.activity.CompanyInfoActivity;
import com.norvarel.xingshuo.view.activity.EnterpriseActivity;
import com.norvarel.xingshuo.view.activity.EnterpriseMediaPlayActivity;
import com.norvarel.xingshuo.view.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashMap;

/**
 * The enterprise replay player (segments drawer, seek, trial end) and the company page (header,
 * follow, live rooms, intro), driven from the app's start against the stand-in servers.
 */
@RunWith(AppTestRunner.class)
public class ReplayAndCompanyTest {

    /** The phone's media framework knows the length of the recordings the stand-in serves. */
    @Before
    public void recordingsHaveTheirLength() {
        // The values are in seconds: 1800 shows as "30:00" and becomes the seek bar maximum 1800,
        // and 1200 gives "20:00".
        length("rec_1411_1a", 1800);
        length("rec_1411_1b", 1200);
        length("rec_503_1", 2700);
    }

    static void length(String media, int seconds) {
        // The key must be the exact URL the player sets as its data source, built from the media
        // name. The duration is stored as milliseconds in a string, so 1800 becomes "1800000".
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("http://api.example:8080/media/" + media + ".m3u8",
                new HashMap<>()), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds * 1000L));
    }

    /** Lets the screen draw frames for a while, so that animations (the drawer's slide) run. */
    static void frames(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        // Math.max(1, ...) keeps the bitmap at least 1x1, because createBitmap rejects a zero
        // width or height when the window has not been laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms each advance animations by about 960 ms, drawing the window after
        // every step.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    /** Shows the controls if they went away (a tap on the video), then drags the seek bar to a fraction of its width. */
    static int drag(EnterpriseMediaPlayActivity player, float fraction) {
        // The controls can hide while the video plays. A tap on the video shows them again so the
        // seek bar can take touches.
        if (player.findViewById(R.id.bottom).getVisibility() != View.VISIBLE) {
            player.findViewById(R.id.sfv).performClick();
            Driver.settle();
        }
        SeekBar bar = player.findViewById(R.id.progress);
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // The x position is the left padding plus the fraction of the track width. At 0.5 on a
        // maximum of 1200 the thumb lands near 600, which the test accepts in the range 500 to
        // 700.
        float to = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        // The drag starts at the left padding, the zero end of the track.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, y, 0));
        // Progress is read straight after the touch lifts, before any playback moves it on.
        return bar.getProgress();
    }

    static SeekBar seekBar(Activity player) {
        return player.findViewById(R.id.progress);
    }

    static DrawerLayout drawer(Activity player) {
        return player.findViewById(R.id.drawer_layout);
    }

    // ------------------------------------------------------------------ 3. the replay player

    @Test
    public void replayPlaysASegmentChosenInTheDrawerAndSeeks() {
        EnterpriseActivity room = openRoom(meetingTab(loggedIn("1404")), 2);
        tapRecord(room, 0);
        // User 1404 is a member, so the record tap opens the player directly with no pad.
        EnterpriseMediaPlayActivity player = Driver.next(EnterpriseMediaPlayActivity.class);
        Driver.waitFor(() -> "30:00".equals(text(player, R.id.totalDuration)));
        assertEquals("硕研周会", text(player, R.id.redsendname));
        assertEquals(1800, seekBar(player).getMax());

        player.findViewById(R.id.selectionimg).performClick();
        frames(player);
        assertTrue(drawer(player).isDrawerOpen(Gravity.LEFT));
        View segments = player.findViewById(R.id.selctionrv);
        // count works on the list view itself, because View.findViewById returns the view when its
        // own id matches.
        assertEquals(2, count(segments, R.id.selctionrv));
        assertEquals("片段1", text(row(list(segments, R.id.selctionrv), 0), R.id.selectionname));
        View second = row(list(segments, R.id.selctionrv), 1);
        assertEquals("片段2", text(second, R.id.selectionname));
        // The segment's time is shown as raw seconds. Choosing the segment closes the drawer and
        // resets the total time to "20:00".
        assertEquals("1200", text(second, R.id.time));
        second.findViewById(R.id.bg).performClick();
        frames(player);
        assertFalse(drawer(player).isDrawerOpen(Gravity.LEFT));
        Driver.waitFor(() -> "20:00".equals(text(player, R.id.totalDuration)));
        assertEquals(1200, seekBar(player).getMax());

        int target = drag(player, 0.5f);
        assertTrue("dragged to " + target, target > 500 && target < 700);
        Driver.settle();
        // Playback continues from the dragged point, so progress never drops below the target.
        assertTrue("plays on from " + target, seekBar(player).getProgress() >= target);
        // No CloseSelectorDialog appears for a member.
        assertFalse("a member watches it whole", ShadowDialog.getLatestDialog() instanceof CloseSelectorDialog);
    }

    /**
     * The records tab opens the player only for members; here the player gets the records tab's
     * intent (room id, stream) for a user who is not a member of the room.
     */
    @Test
    public void aNonMemberGetsTheTrialEndAndAMissingRecordClosesThePlayer() {
        loggedIn("1405");
        // Builds the intent the records tab would send (room id and stream), so the player opens
        // for a user who is not a member without going through the pad.
        Intent record = new Intent(RuntimeEnvironment.getApplication(), EnterpriseMediaPlayActivity.class)
                .putExtra("id", "503").putExtra("stream", "rec_503_1");
        EnterpriseMediaPlayActivity player = Driver.start(EnterpriseMediaPlayActivity.class, record);
        Driver.waitFor(() -> seekBar(player).getMax() == 2700);
        // Dragging to 0.3 of 2700 seconds, about 810, is enough to bring up the trial-end dialog.
        drag(player, 0.3f);
        Dialog end = ShadowDialog.getLatestDialog();
        assertTrue(end instanceof CloseSelectorDialog && end.isShowing());
        assertEquals("试看结束！", text(end.getWindow().getDecorView(), R.id.content));
        assertEquals("购买", text(end.getWindow().getDecorView(), R.id.sure));
        int stopped = seekBar(player).getProgress();
        // After the trial has ended, play does not move the progress.
        player.findViewById(R.id.playe).performClick();
        Driver.settle();
        assertEquals("play stays off after the trial", stopped, seekBar(player).getProgress());
        // Cancel on the trial-end dialog finishes the player.
        end.findViewById(R.id.cancel).performClick();
        Driver.waitFor(player::isFinishing);

        // Copies the intent and changes only the stream to one that has no length registered in
        // the setup. The player finishes and shows a toast.
        EnterpriseMediaPlayActivity missing = Driver.start(EnterpriseMediaPlayActivity.class,
                new Intent(record).putExtra("stream", "rec_503_9"));
        Driver.waitFor(missing::isFinishing);
        assertEquals("回放不存在", toast());
    }

    // ------------------------------------------------------------------ 4. the company page

    @Test
    public void companyPageShowsItsRoomsAndFollows() {
        // User 1405 does not follow the company yet, so the room shows the follow label.
        EnterpriseActivity room = openRoom(meetingTab(loggedIn("1405")), 2);
        assertEquals("去关注", text(room, R.id.attention));
        room.findViewById(R.id.teacherbg).performClick();
        CompanyInfoActivity company = Driver.next(CompanyInfoActivity.class);
        Driver.waitFor(() -> text(company, R.id.redsendname).length() > 0 && count(company.getWindow().getDecorView(), R.id.recycler) > 0);
        assertEquals("硕研企业", text(company, R.id.redsendname));
        // The count 11 matches rooms 1411 to 1421. The first page lists 10 of them, and one
        // load-more brings the 11th.
        assertEquals("11", text(company, R.id.course));
        assertEquals("关注ta", text(company, R.id.attention));
        assertEquals("直播间", text(company, R.id.courserlist));
        View rooms = company.getWindow().getDecorView();
        assertEquals(10, count(rooms, R.id.recycler));
        View first = row(list(rooms, R.id.recycler), 0);
        assertEquals("硕研周会", text(first, R.id.tv_name));
        assertEquals("1次回放", text(first, R.id.tv_back));
        pull(company.findViewById(R.id.refesh), -600);
        assertEquals(11, count(rooms, R.id.recycler));
        row(list(rooms, R.id.recycler), 1).findViewById(R.id.ll_bg).performClick();
        // Row 1 is room 1412, and tapping it starts its room page.
        assertStarted(nextIntent(), EnterpriseActivity.class, "1412");

        company.findViewById(R.id.attention).performClick();
        Driver.waitFor(() -> "已关注".equals(text(company, R.id.attention)));
        company.findViewById(R.id.backlogo).performClick();
        assertTrue(company.isFinishing());
        // Hands the company screen's result code and data to the room page, which then updates its
        // own follow label.
        shadowOf(room).receiveResult(company.getIntent(), shadowOf(company).getResultCode(), shadowOf(company).getResultIntent());
        assertEquals("已关注", text(room, R.id.attention));
    }

    @Test
    public void aGuestIsSentToLoginToFollowAndReadsTheIntro() {
        EnterpriseActivity room = openRoom(meetingTab(Driver.mainScreen()), 0);
        room.findViewById(R.id.teacherbg).performClick();
        CompanyInfoActivity company = Driver.next(CompanyInfoActivity.class);
        Driver.waitFor(() -> text(company, R.id.redsendname).length() > 0);
        assertEquals("远航科技", text(company, R.id.redsendname));
        // Company 1004 has 3 rooms. A guest who taps follow is sent to login and the label stays
        // unchanged.
        assertEquals("3", text(company, R.id.course));
        company.findViewById(R.id.attention).performClick();
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals("关注ta", text(company, R.id.attention));

        company.findViewById(R.id.teacherinfo).performClick();
        Driver.settle();
        // The intro tab moves the pager to page 1, whose web fragment loads the company detail
        // page for id 1004.
        assertEquals(1, ((android.support.v4.view.ViewPager) company.findViewById(R.id.vp)).getCurrentItem());
        WebView intro = fragment(company, EnterpriseWebFragment.class).getView().findViewById(R.id.web);
        String url = shadowOf(intro).getLastLoadedUrl();
        assertTrue(url, url.contains("webEnterpriseDetail") && url.contains("id=1004"));
    }
}
