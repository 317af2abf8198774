/*
 * Drives the course screens end to end under Robolectric. Each test logs a seeded user in on the
 * main screen, opens a course from a list, then waits on views, toasts, dialogs and started
 * intents through the shared Driver helpers. The helpers at the bottom do several jobs: they find
 * fragments nested inside pager pages, tap seek bars at a fraction of the track, draw frames so
 * drawer animations advance, give media durations to the shadow metadata retriever and deliver a
 * finished screen back to its caller. Durations are registered before the course is opened, ahead
 * of any playback, and MyCoursesTest reuses several helpers.
 */
package com.norvarel.xingshuo.course;

import static com.norvarel.xingshuo.Driver.click;
import static com.norvarel.xingshuo.Driver.comeBack;
import static com.norvarel.xingshuo.Driver.find;
import static com.norvarel.xingshuo.Driver.item;
import static com.norvarel.xingshuo.Driver.loading;
import static com.norvarel.xingshuo.Driver.logIn;
import static com.norvarel.xingshuo.Driver.shown;
import static com.norvarel.xingshuo.Driver.started;
import static com.norvarel.xingshuo.Driver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvarel.xingshuo.AppTestRunner;
import com.norvarel.xingshuo.Driver;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.dialog.ShareDialog;
import com.norvarel.xingshuo.m.bean.ClassDetailInfo;
import com.norvarel.xingshuo.ui.fragment.CommentListFragment;
import com.norvarel.xingshuo.ui.fragment.CourseDirectoryFragment;
import com.norvarel.xingshuo.ui.fragment.EnterpriseWebFragment;
import com.norvarel.xingshuo.view.activity.BuyClassActivity;
import com.norvarel.xingshuo.view.activity.ClassDetailActivity;
import com.norvarel.xingshuo.view.activity.ClassVideoDetailActivity;
import com.norvarel.xingshuo.view.activity.CommentActivity;
import com.norvarel.xingshuo.view.activity.LivePlayerActivity;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.norvarel.xingshuo.view.activity.MainActivity;
import com.norvarel.xingshuo.view.activity.MediaPlayerActivity;
import com.norvarel.xingshuo.view.activity.TeacherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Course screens: the live-course detail, the video-course detail with its player, the chapter
 * player and course comments. Users 901 (学员甲: bought 104, favourites 101 and 102) and 902 are
 * seed users of these tests; a test logs in by saving the seeded user the way the login does
 * (SaveInfo.saveUserInfo) once the main screen is up.
 */
@RunWith(AppTestRunner.class)
public class CourseDetailTest {

    // ------------------------------------------------------------------ jobs

    @Test
    public void liveCourseDetailShowsTheCourseAndDoesWhatItsButtonsSay() {
        // Logging in before opening the course makes the detail load for user 901, so the
        // favourite, share link and follow state checked below all belong to that user.
        MainActivity main = loggedIn("901");
        click(item(main.findViewById(R.id.livelist), "团队执行力"));
        ClassDetailActivity detail = Driver.next(ClassDetailActivity.class);
        // The detail fills its views only after its data arrives, so the first check waits on the
        // title and the rest are then read at once.
        Driver.waitFor(() -> "团队执行力".equals(text(detail, R.id.classtitle)));
        assertEquals("李老师", text(detail, R.id.teachername));
        assertEquals("去关注", text(detail, R.id.attention));
        assertEquals("33人学习过", text(detail, R.id.classnum));
        assertEquals("25.00星币   直接购买", text(detail, R.id.buytv));

        // the countdown to the next live runs
        assertEquals(View.VISIBLE, detail.findViewById(R.id.timell).getVisibility());
        assertEquals("执行力从哪里来", text(detail, R.id.livetitle));
        assertEquals("03", text(detail, R.id.day));
        // The seconds field is captured once, and the wait then passes only when it has changed,
        // which proves the countdown actually ticks.
        String second = text(detail, R.id.second);
        Driver.waitFor(() -> !second.equals(text(detail, R.id.second)));

        // the tabs: sections, the intro page, the comments
        RecyclerView sections = fragment(detail, CourseDirectoryFragment.class).getView().findViewById(R.id.rcv);
        Driver.waitFor(() -> sections.getAdapter().getItemCount() == 1);
        click(item(sections, "执行力从哪里来"));
        // A section of a live that has not started only raises a toast; no screen is started.
        assertEquals("直播还未开启！", ShadowToast.getTextOfLatestToast());
        WebView intro = fragment(detail, EnterpriseWebFragment.class).getView().findViewById(R.id.web);
        // The intro tab loads the course's web page with course id 110 in its query, which the
        // shadow WebView records as its last loaded URL.
        assertEquals("http://api.example:8080/web/webClassDetail?id=110", shadowOf(intro).getLastLoadedUrl());
        // Index 2 is the third tab, the comments; tab() settles the looper so that tab's fragment
        // exists before the lookup.
        tab(detail, 2);
        RecyclerView comments = fragment(detail, CommentListFragment.class).getView().findViewById(R.id.rcv);
        // With no comments the list shows a placeholder row carrying the empty-state text, so the
        // wait is on that text rather than on a zero count.
        Driver.waitFor(() -> find(comments, "暂无评论~") != null);

        // favourite and un-favourite
        detail.findViewById(R.id.likell).performClick();
        Driver.waitFor(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.likell).performClick();
        Driver.waitFor(() -> "取消收藏成功！".equals(ShadowToast.getTextOfLatestToast()));

        // share to WeChat (installed on this phone): the link names the course and the sharer
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(detail.getPackageManager()).installPackage(weChat);
        detail.findViewById(R.id.sharell).performClick();
        shown(ShareDialog.class).findViewById(R.id.wxlogo).performClick();
        // The share intent names no activity class, so null is passed and the action and package
        // are asserted instead.
        Intent sent = started(null);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        String link = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The link must carry both the course id and the sharer's uid as parent_id; the message
        // argument prints the whole link when the check fails.
        assertTrue(link, link.contains("web/webshareCourse?") && link.contains("id=110") && link.contains("parent_id=901"));
        Driver.waitFor(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));

        // follow the teacher on the teacher's page; the detail shows it on return
        detail.findViewById(R.id.teacherbg).performClick();
        // Tapping the teacher area opens the teacher page, which receives the teacher's id, not
        // the course id, as a string extra.
        TeacherActivity teacher = Driver.next(TeacherActivity.class);
        assertEquals("1003", teacher.getIntent().getStringExtra("id"));
        Driver.waitFor(() -> "关注ta".equals(text(teacher, R.id.attention)));
        teacher.findViewById(R.id.attention).performClick();
        Driver.waitFor(() -> "已关注".equals(text(teacher, R.id.attention)));
        teacher.findViewById(R.id.backlogo).performClick();
        // returnTo hands the finished teacher page back to the detail and settles, after which the
        // detail already shows the new follow state.
        returnTo(detail, teacher);
        assertEquals("已关注", text(detail, R.id.attention));

        // buy
        detail.findViewById(R.id.buytv).performClick();
        Intent buy = started(BuyClassActivity.class);
        // The buy page receives the whole course object as a serializable extra, and its aid is
        // the course id.
        assertEquals("110", ((ClassDetailInfo) buy.getSerializableExtra("class")).getAid());
    }

    @Test
    public void videoCourseDetailPlaysTheFirstEpisodeSeeksGoesFullScreenAndEndsTheTrialWithBuying() {
        // Registering 1200 seconds is what makes the total read 20:00 and sets the seek bar's max
        // to 1200.
        mediaLength("media/204.m3u8", 1200);
        MainActivity main = loggedIn("901");
        click(item(main.findViewById(R.id.classlist), "营销实战20讲"));
        ClassVideoDetailActivity detail = Driver.next(ClassVideoDetailActivity.class);
        RecyclerView episodes = detail.findViewById(R.id.videolist);
        // All three episodes are awaited, then rows labelled 1 and 3 are looked up to check that
        // they exist.
        Driver.waitFor(() -> episodes.getAdapter().getItemCount() == 3);
        item(episodes, "1");
        item(episodes, "3");

        // the first episode plays through the LiteAV player
        SeekBar bar = detail.findViewById(R.id.progress);
        // The wait covers both the duration label and at least one second of progress, proving
        // playback really started.
        Driver.waitFor(() -> "20:00".equals(text(detail, R.id.totalDuration)) && bar.getProgress() >= 1);
        assertEquals(1200, bar.getMax());
        // The free first episode shows neither the buy overlay nor the trial-ended cover.
        assertEquals(View.GONE, detail.findViewById(R.id.buyiv).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.proved).getVisibility());

        // seek within the free five minutes
        tapAt(bar, 0.1f);
        Driver.waitFor(() -> bar.getProgress() >= 110 && bar.getProgress() < 200);
        // While the position stays inside the free 300 seconds, no showing dialog with a confirm
        // button may appear.
        assertEquals(0, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                .filter(d -> d.findViewById(R.id.sure) != null).count());

        // full screen and back
        detail.findViewById(R.id.screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, detail.getRequestedOrientation());
        assertEquals(View.GONE, detail.findViewById(R.id.bottom).getVisibility());
        rotate(detail, Configuration.ORIENTATION_LANDSCAPE);
        // The fullscreen window flag is set only once the landscape configuration has reached the
        // activity.
        assertTrue((detail.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        detail.findViewById(R.id.screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, detail.getRequestedOrientation());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom).getVisibility());
        rotate(detail, Configuration.ORIENTATION_PORTRAIT);

        // past the free five minutes the trial ends, and buying is offered
        tapAt(bar, 0.5f);
        Dialog trial = dialogSaying("试看已结束！");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.proved).getVisibility());
        assertEquals("购买", ((TextView) trial.findViewById(R.id.sure)).getText().toString());
        trial.findViewById(R.id.sure).performClick();
        Intent buy = started(BuyClassActivity.class);
        // Confirming the dialog buys the course being watched, 102.
        assertEquals("102", ((ClassDetailInfo) buy.getSerializableExtra("class")).getAid());
    }

    @Test
    public void chapterPlayerPlaysTheSegmentsFromItsDrawerAndEndsTheTrial() {
        // Each segment gets its own duration: 1800 s gives 30:00 for the first and 600 s gives
        // 10:00 for the second.
        mediaLength("media/201.m3u8", 1800);
        mediaLength("media/201_2.m3u8", 600);
        MainActivity main = loggedIn("901");
        click(item(main.findViewById(R.id.livelist), "零基础学管理"));
        ClassDetailActivity detail = Driver.next(ClassDetailActivity.class);
        // sectionsOf waits until the directory fragment has a view and three rows before returning
        // the list.
        RecyclerView sections = sectionsOf(detail, 3);
        click(item(sections, "第1讲 管理者的角色"));
        MediaPlayerActivity player = Driver.next(MediaPlayerActivity.class);
        assertEquals("201", player.getIntent().getStringExtra("id"));
        Driver.waitFor(() -> "30:00".equals(text(player, R.id.totalDuration)));
        assertEquals("王老师", text(player, R.id.redsendname));

        // the drawer lists the two segments; the second one plays
        controls(player).findViewById(R.id.selectionimg).performClick();
        DrawerLayout drawer = player.findViewById(R.id.drawer_layout);
        // Each poll draws a frame, which advances the drawer's slide animation; frame() always
        // returns true, so it counts only for that side effect.
        Driver.waitFor(() -> frame(player) && drawer.isDrawerOpen(Gravity.LEFT));
        RecyclerView segments = player.findViewById(R.id.selctionrv);
        assertEquals(2, segments.getAdapter().getItemCount());
        // Position 1 is the second segment.
        click(segments.findViewHolderForAdapterPosition(1).itemView);
        // The drawer closes once a segment is picked, and the new 10:00 duration confirms that the
        // second segment loaded.
        Driver.waitFor(() -> frame(player) && "10:00".equals(text(player, R.id.totalDuration))
                && !drawer.isDrawerVisible(Gravity.LEFT));

        // the trial is ten minutes: the end of the segment ends it, and buying is offered
        tapAt(controls(player).findViewById(R.id.progress), 1f);
        Dialog trial = dialogSaying("试看结束！");
        trial.findViewById(R.id.sure).performClick();
        Intent buy = started(BuyClassActivity.class);
        // The buy intent carries course 101, the course the player was opened from.
        assertEquals("101", ((ClassDetailInfo) buy.getSerializableExtra("class")).getAid());
    }

    @Test
    public void aBuyerWritesACommentThatThenShowsInTheCommentsTab() {
        MainActivity main = loggedIn("901");
        click(item(main.findViewById(R.id.livelist), "领导力直播课"));
        ClassDetailActivity detail = Driver.next(ClassDetailActivity.class);
        Driver.waitFor(() -> "领导力直播课".equals(text(detail, R.id.classtitle)));
        // The bought bottom bar shows because 901 bought course 104, which is what allows
        // commenting here.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.buybottom).getVisibility());
        tab(detail, 2);
        RecyclerView comments = fragment(detail, CommentListFragment.class).getView().findViewById(R.id.rcv);
        Driver.waitFor(() -> comments.getAdapter().getItemCount() > 0);

        detail.findViewById(R.id.commentll).performClick();
        CommentActivity editor = Driver.next(CommentActivity.class);
        EditText content = editor.findViewById(R.id.content);
        // an empty comment is refused; more than 200 characters are cut to 200
        editor.findViewById(R.id.cancel).performClick();
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        assertTrue(!editor.isFinishing());
        // The string is built from 201 copies of one character by replacing the NUL chars of a
        // fresh array. The editor trims it to 200 and toasts as soon as the text is set.
        content.setText(new String(new char[201]).replace('\0', '好'));
        assertEquals("输入内容超过200字", ShadowToast.getTextOfLatestToast());
        assertEquals(200, content.getText().length());
        content.setText("每周直播很有收获");
        editor.findViewById(R.id.cancel).performClick();
        // Submitting finishes the editor only after the server accepts, so the finish is awaited
        // before the toast is read.
        Driver.waitFor(editor::isFinishing);
        assertEquals("评论提交成功！", ShadowToast.getTextOfLatestToast());
        returnTo(detail, editor);
        // The comment list reloads on return, so the new text is awaited rather than read at once.
        Driver.waitFor(() -> find(comments, "每周直播很有收获") != null);
        View row = find(comments, "每周直播很有收获");
        while (row.getParent() != comments) row = (View) row.getParent();
        assertNotNull(find(row, "学员甲"));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void aBoughtLiveCourseThatIsOnEntersTheLiveRoom() {
        MainActivity main = loggedIn("901");
        click(item(main.findViewById(R.id.livelist), "领导力直播课"));
        ClassDetailActivity detail = Driver.next(ClassDetailActivity.class);
        // The play button appears for this bought course whose live is on, and the countdown is
        // hidden at the same time.
        Driver.waitFor(() -> detail.findViewById(R.id.play).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.timell).getVisibility());
        detail.findViewById(R.id.play).performClick();
        Intent live = started(LivePlayerActivity.class);
        // The live room is started with the teacher's id, 1003, not the course id.
        assertEquals("1003", live.getStringExtra("id"));
    }

    @Test
    public void loggedOutBuyingAsksForLoginAndWithoutBuyingACommentIsRefused() {
        // There is no login here: the main screen comes straight from the launcher.
        MainActivity main = Driver.mainScreen();
        click(item(main.findViewById(R.id.livelist), "团队执行力"));
        ClassDetailActivity detail = Driver.next(ClassDetailActivity.class);
        Driver.waitFor(() -> "团队执行力".equals(text(detail, R.id.classtitle)));
        detail.findViewById(R.id.buytv).performClick();
        // Buying while logged out starts the login screen instead of the buy page.
        Intent login = started(LoginActivity.class);

        // the login saves the user and comes back: the detail loads again for that user
        logIn(detail, "902", null, null);
        shadowOf(detail).receiveResult(login, Activity.RESULT_OK, null);
        // The wait lets any load in flight finish before the bottom bars are read.
        Driver.waitFor(() -> !loading());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.nobuybottom).getVisibility());
        detail.findViewById(R.id.commentll).performClick();
        // User 902 has not bought this course, so commenting is refused with a toast.
        assertEquals("请先参加课程", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidEpisodeOfAnUnboughtCourseShowsBuyAndOpensTheBuyPage() {
        MainActivity main = loggedIn("902");
        click(item(main.findViewById(R.id.classlist), "营销实战20讲"));
        ClassVideoDetailActivity detail = Driver.next(ClassVideoDetailActivity.class);
        RecyclerView episodes = detail.findViewById(R.id.videolist);
        Driver.waitFor(() -> episodes.getAdapter().getItemCount() == 3);
        // A paid episode shows the buy overlay and starts the buy page directly, passing the
        // course with its price of 9.90.
        click(item(episodes, "2"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.buyiv).getVisibility());
        Intent buy = started(BuyClassActivity.class);
        assertEquals("9.90", ((ClassDetailInfo) buy.getSerializableExtra("class")).getPrice());
    }

    // ------------------------------------------------------------------ helpers

    /** The main screen from the launcher, then the seeded user saved the way the login saves it. */
    static MainActivity loggedIn(String uid) {
        MainActivity main = Driver.mainScreen();
        logIn(main, uid, null, null);
        return main;
    }

    /** Tells the stand-in player how long a media of the API server is (Robolectric reads no media). */
    static void mediaLength(String path, int seconds) {
        // The shadow retriever is keyed by the full URL on the API host and takes the duration in
        // milliseconds as a string, so 1200 becomes "1200000"; the long keeps large values from
        // overflowing int.
        ShadowMediaMetadataRetriever.addMetadata("http://api.example:8080/" + path,
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds * 1000L));
    }

    /** The screen's fragment of that type, its pages' own fragments included. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        T found = fragment(activity.getSupportFragmentManager().getFragments(), type);
        // fail() is used instead of returning null so that a missing fragment reports its type
        // name.
        if (found == null) fail("no " + type.getSimpleName());
        return found;
    }

    /**
     * The search is depth-first: it returns the first fragment of the type in list order and
     * searches a fragment's children before its later siblings. Child managers are read only for
     * fragments that are added.
     */
    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static RecyclerView sectionsOf(ClassDetailActivity detail, int count) {
        // Only the activity's own fragments are polled. The result stays false until the directory
        // fragment has a view, so a fragment created before its view is never read early.
        Driver.waitFor(() -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof CourseDirectoryFragment && f.getView() != null) {
                    RecyclerView r = f.getView().findViewById(R.id.rcv);
                    return r.getAdapter().getItemCount() == count;
                }
            }
            return false;
        });
        // Once the wait passes the list is looked up again through fragment(), which also searches
        // child fragments.
        return fragment(detail, CourseDirectoryFragment.class).getView().findViewById(R.id.rcv);
    }

    /** Taps a tab of the detail screens' tab bar. */
    static void tab(Activity activity, int index) {
        TabLayout tabs = activity.findViewById(R.id.tabl);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        // Settling runs the pager's switch so the chosen tab's fragment is ready.
        Driver.settle();
    }

    /** A tap on the seek bar at a fraction of its track, as a finger would. */
    static void tapAt(SeekBar bar, float fraction) {
        // x is measured across the track between the paddings: with padding 16 on each side and a
        // width of 232, a fraction of 0.5 gives 16 + 0.5 × 200 = 116.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point make a tap, so the bar jumps to that
        // position without a drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The player's controls, shown by a tap on the video when they have hidden themselves. */
    private static Activity controls(MediaPlayerActivity player) {
        // The drawer button's visibility is used to tell whether the whole controls panel is
        // showing.
        if (player.findViewById(R.id.selectionimg).getVisibility() != View.VISIBLE) {
            player.findViewById(R.id.sfv).performClick();
            Driver.waitFor(() -> player.findViewById(R.id.selectionimg).getVisibility() == View.VISIBLE);
        }
        return player;
    }

    /** Draws a frame of the screen, so that its animations (the drawer's slide) move on. */
    private static boolean frame(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Math.max(1, …) keeps the bitmap size valid when the decor view has not been laid out and
        // reports zero.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return true;
    }

    /** The device turned: the new orientation reaches the screen (it handles orientation changes). */
    static void rotate(Activity activity, int orientation) {
        // The current configuration is copied so that only the orientation differs.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = orientation;
        // onConfigurationChanged is called directly instead of recreating the activity, because
        // the screen handles orientation changes itself.
        activity.onConfigurationChanged(config);
    }

    /** The showing dialog whose content says the text. */
    static Dialog dialogSaying(String text) {
        // The first call waits until a showing dialog contains the text, and the second searches
        // again to return it; isShowing skips dialogs that were shown and then dismissed.
        Driver.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && find(d.getWindow().getDecorView(), text) != null));
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && find(d.getWindow().getDecorView(), text) != null).findFirst().get();
    }

    /** The started screen has finished: its result reaches the screen that started it. */
    static void returnTo(Activity caller, Activity finished) {
        comeBack(caller, finished);
        // Settling afterwards lets the work the caller starts on return run before the next
        // assertion.
        Driver.settle();
    }
}
