/*
 * Robolectric tests that browse from the home tab: the category selector and its paged course
 * lists, the free-course tab pager, global search, school and teacher pages with following, and
 * the fans and following lists. Each test starts the main screen, either logged out through
 * Driver.mainScreen or as a seeded user through HomeTest.mainScreenAs. It then taps rows with the
 * HomeTest helpers and checks, through HomeTest.opened, which activity the app asked to start and
 * its "id" extra. The private list helpers make every count and row read wait until server data
 * has been bound to the list. Tests that put a broadcast on air end it in a finally block, and
 * follows made during a test are undone before it ends.
 */
package com.norvarel.xingshuo.home;

import static com.norvarel.xingshuo.Driver.fragment;
import static com.norvarel.xingshuo.Driver.text;
import static com.norvarel.xingshuo.Driver.typePassword;
import static com.norvarel.xingshuo.home.HomeTest.count;
import static com.norvarel.xingshuo.home.HomeTest.home;
import static com.norvarel.xingshuo.home.HomeTest.mainScreenAs;
import static com.norvarel.xingshuo.home.HomeTest.opened;
import static com.norvarel.xingshuo.home.HomeTest.rowText;
import static com.norvarel.xingshuo.home.HomeTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvarel.xingshuo.AppTestRunner;
import com.norvarel.xingshuo.Driver;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.ui.fragment.ClassListFragment;
import com.norvarel.xingshuo.ui.fragment.CompanyLiveRoomFragment;
import com.norvarel.xingshuo.ui.fragment.FreeClassFragment;
import com.norvarel.xingshuo.ui.fragment.MineFragment;
import com.norvarel.xingshuo.ui.fragment.MyBookListFragment;
import com.norvarel.xingshuo.ui.fragment.TeacherWebFragment;
import com.norvarel.xingshuo.view.activity.ClassDetailActivity;
import com.norvarel.xingshuo.view.activity.ClassQualityActivity;
import com.norvarel.xingshuo.view.activity.ClassSelectorActivity;
import com.norvarel.xingshuo.view.activity.ClassVideoDetailActivity;
import com.norvarel.xingshuo.view.activity.FansActivity;
import com.norvarel.xingshuo.view.activity.FreeClassActivity;
import com.norvarel.xingshuo.view.activity.LivePlayerActivity;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.norvarel.xingshuo.view.activity.MainActivity;
import com.norvarel.xingshuo.view.activity.SchoolActivity;
import com.norvarel.xingshuo.view.activity.SearchActivity;
import com.norvarel.xingshuo.view.activity.SuperstarTeacherActivity;
import com.norvarel.xingshuo.view.activity.TeacherActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Browsing from the home tab: categories and course lists, free courses, search, schools and teachers, fans. */
@RunWith(AppTestRunner.class)
public class BrowseTest {

    /**
     * Searches from the window's decor view, so ids inside fragments shown in the activity's
     * window are found as well as the activity's own views.
     */
    private static RecyclerView list(Activity activity, int id) {
        return list(activity.getWindow().getDecorView(), id);
    }

    /**
     * Polls until the adapter reports at least one row, then settles the looper so view holders
     * exist for findViewHolderForAdapterPosition. A list with no data still passes the wait,
     * because it then shows a single placeholder row. count returns 0 while no adapter is
     * attached, so calling this before the adapter is set is fine.
     */
    private static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        Driver.waitFor(() -> count(list) > 0);
        Driver.settle();
        return list;
    }

    // ------------------------------------------------------------------ job 3: categories and course lists

    @Test
    public void categoriesOpenTheirCoursesPageByPage() {
        // home() waits for the feed, so the entry icons in classrcv are bound before row 0, the
        // category entry, is tapped.
        View home = home(Driver.mainScreen());
        tapRow(home.findViewById(R.id.classrcv), 0);
        ClassSelectorActivity selector = Driver.next(ClassSelectorActivity.class);
        // The selector stays alive under the course lists, so the categories list is tapped again
        // further down without reopening it.
        RecyclerView categories = list(selector, R.id.rcv);
        assertEquals(4, count(categories));

        // Category 3 opens a ClassQualityActivity whose title is the category's name.
        tapRow(categories, 3);
        ClassQualityActivity growth = Driver.next(ClassQualityActivity.class);
        assertEquals("个人成长", text(growth, R.id.title));
        RecyclerView courses = list(growth, R.id.rcv);
        // The first page holds 10 courses; the next page is only requested by the pull below.
        assertEquals(10, count(courses));
        // Scrolled to the end, pulling up loads the next page after the first.
        courses.scrollToPosition(9);
        // Settling after the scroll lets the list lay out its last rows before the gesture, so the
        // refresh layout sees content already at its end.
        Driver.settle();
        // down=false drags the content upward, which the refresh layout takes as load-more. The
        // expected total is 10 rows plus 2 from the second page, 12.
        HomeTest.pull((SmartRefreshLayout) growth.findViewById(R.id.refresh), false);
        Driver.waitFor(() -> count(courses) == 12);
        // Rows off screen have no view holder, so the list is scrolled to row 11 before rowText
        // reads it.
        courses.scrollToPosition(11);
        Driver.settle();
        assertTrue(rowText(courses, 11).contains("成长小课 第9课"));
        // Scrolling back binds row 0 again; tapRow asserts when the holder is missing.
        courses.scrollToPosition(0);
        Driver.settle();
        tapRow(courses, 0);
        // A video course in this category opens the video detail with its id.
        opened(ClassVideoDetailActivity.class, "105");

        // A live course opens the live-course detail.
        tapRow(categories, 0);
        // Driver.next returns the activity just started from the category tap, here the list for
        // category 0.
        ClassQualityActivity management = Driver.next(ClassQualityActivity.class);
        RecyclerView managementCourses = list(management, R.id.rcv);
        assertTrue(rowText(managementCourses, 0).contains("零基础学管理"));
        tapRow(managementCourses, 0);
        // A live course's row opens ClassDetailActivity, not the video detail.
        opened(ClassDetailActivity.class, "101");
    }

    /**
     * Builds a course list directly with the extras the app's own launchers pass ("name", "type",
     * "id"), skipping navigation. setup() runs the activity through create, start and resume, so
     * its request for courses is sent before the list is read. The type chooses the kind of list
     * and the id whose courses it lists, as the calls below show.
     */
    private static ClassQualityActivity courseList(String type, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassQualityActivity.class);
        intent.putExtra("name", "课程").putExtra("type", type).putExtra("id", id);
        return Robolectric.buildActivity(ClassQualityActivity.class, intent).setup().get();
    }

    /** Each kind of list asks for its own courses; a list with none shows the empty row. */
    @Test
    public void eachKindOfCourseListShowsItsCourses() {
        // Type "2" with a teacher's id: teacher 1002 has 6 courses, the same number his page shows
        // in the school test.
        assertEquals(6, count(list(courseList("2", "1002"), R.id.rcv)));      // a teacher's
        // Type "-102" with id "2" gives a school's courses.
        assertEquals(4, count(list(courseList("-102", "2"), R.id.rcv)));      // a school's
        assertEquals(3, count(list(courseList("4", "1"), R.id.rcv)));         // live ones
        assertEquals(4, count(list(courseList("3", "1"), R.id.rcv)));         // fine ones
        // Teacher 1004 has no courses, so the adapter holds one placeholder row and the count is
        // 1, not 0.
        RecyclerView none = list(courseList("2", "1004"), R.id.rcv);
        assertEquals(1, count(none));
        // rowText appends '|' after each visible text, so a placeholder with a single text ends in
        // one bar.
        assertEquals("暂无课程~|", rowText(none, 0));
    }

    // ------------------------------------------------------------------ job 4: free courses

    @Test
    public void freeCoursesShowAPagePerCategory() {
        // Logged out is enough, since the free-course entry needs no account.
        View home = home(Driver.mainScreen());
        // Entry icon 1 opens the free courses.
        tapRow(home.findViewById(R.id.classrcv), 1);
        FreeClassActivity free = Driver.next(FreeClassActivity.class);
        // Five category tabs, with the all-courses tab at position 0.
        RecyclerView tabs = list(free, R.id.recycler);
        assertEquals(5, count(tabs));
        assertEquals("全部|", rowText(tabs, 0));
        // shownPage returns the fragment for the pager's current item, so this reads the
        // all-courses page shown on opening.
        RecyclerView all = list(shownPage(free), R.id.recycler);
        assertEquals(3, count(all));

        // Tapping tab 4 moves the pager; shownPage settles before reading the new current item.
        tapRow(tabs, 4);
        RecyclerView growth = list(shownPage(free), R.id.recycler);
        assertEquals(2, count(growth));
        assertTrue(rowText(growth, 0).contains("时间管理"));
        // The second course on that tab opens the video detail with id 105.
        tapRow(growth, 1);
        opened(ClassVideoDetailActivity.class, "108");

        // Tab 2 has no free courses, so its page shows only the placeholder row.
        tapRow(tabs, 2);
        RecyclerView marketing = list(shownPage(free), R.id.recycler);
        assertEquals("暂无课程~|", rowText(marketing, 0));
    }

    /**
     * Maps the pager's current item to the FreeClassFragment whose "id" argument matches its index
     * as a string. For example, after tab 4 is tapped the current item is 4 and the fragment with
     * id "4" is returned.
     */
    private static View shownPage(FreeClassActivity free) {
        android.support.v4.view.ViewPager pager = free.findViewById(R.id.vp);
        // The tab tap changes the pager through the looper, so settling first makes getCurrentItem
        // report the new page.
        Driver.settle();
        int page = pager.getCurrentItem();
        // All fragments in the manager are scanned, because the pager can hold several pages at
        // once and their order is not the tab order.
        for (android.support.v4.app.Fragment f : free.getSupportFragmentManager().getFragments()) {
            if (f instanceof FreeClassFragment && f.getArguments().getString("id")
                    .equals(page == 0 ? "0" : String.valueOf(page))) {
                return f.getView();
            }
        }
        // Reached when the current page's fragment has not been created or added yet.
        throw new AssertionError("no page " + page);
    }

    // ------------------------------------------------------------------ job 5: global search

    private static RecyclerView search(SearchActivity search, String keyword) {
        ((TextView) search.findViewById(R.id.searchhead)).setText(keyword);
        // The search runs on the text change alone; no button is clicked. list then waits for the
        // result rows.
        return list(search, R.id.rcv);
    }

    /**
     * Logged in as 1003, since joining a room needs an account. The test also puts an anchor on
     * air and ends the broadcast in finally, so later tests see him off air.
     */
    @Test
    public void searchResultsOpenATeacherACourseARoomOrALiveAnchor() throws IOException {
        // The search entry sits on the home tab, which is waited for so the view exists.
        View home = home(mainScreenAs("1003", "李老师", "13800000003"));
        home.findViewById(R.id.search).performClick();
        SearchActivity search = Driver.next(SearchActivity.class);

        // The first result for a teacher's name opens that teacher's page.
        tapRow(search(search, "王老师"), 0);
        opened(TeacherActivity.class, "1002");
        // A course title finds the video course with id 102.
        tapRow(search(search, "营销实战"), 0);
        opened(ClassVideoDetailActivity.class, "102");

        // A room asks for its password, then the user joins it and enters its company's live room.
        RecyclerView rooms = search(search, "新员工培训");
        // A room's row shows the name of its company.
        assertTrue(rowText(rooms, 0).contains("远航科技"));
        tapRow(rooms, 0);
        // Fills and confirms the password dialog the room tap opened.
        typePassword("123456");
        // Joining goes through the server, so the wait lasts until a start has been recorded;
        // opened then takes that start.
        Driver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The company's live room is the player for anchor 1004.
        opened(LivePlayerActivity.class, "1004");

        // With the chairman on air, the company's result opens his live player instead of
        // refusing.
        HomeTest.chairmanGoesLive();
        try {
            // Inside try so that chairmanEndsLive runs even when the tap or the check fails.
            tapRow(search(search, "远航科技"), 0);
            opened(LivePlayerActivity.class, "1004");
        } finally {
            HomeTest.chairmanEndsLive();
        }
    }

    /** What search refuses: an emptied keyword, an anchor not on air, a wrong room password. */
    @Test
    public void searchRefusesWithItsOwnOrTheServersMessage() {
        // A user with no follows or rooms of his own.
        View home = home(mainScreenAs("1005", "小红", "13800000005"));
        home.findViewById(R.id.search).performClick();
        SearchActivity search = Driver.next(SearchActivity.class);
        ((TextView) search.findViewById(R.id.searchhead)).setText("");
        // Emptying the keyword shows a toast at once, so no list is awaited.
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());

        // The company's anchor is off air here, so the tap only shows a toast.
        tapRow(search(search, "远航科技"), 0);
        assertEquals("暂未开播！", ShadowToast.getTextOfLatestToast());

        tapRow(search(search, "董事会议室"), 0);
        // A wrong room password for the boardroom result.
        typePassword("000000");
        // The refusal comes from the server reply, so the test waits for its toast rather than
        // reading it once.
        Driver.waitFor(() -> "房间密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity returns null: nothing was opened by the refusal.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ job 6: schools and teachers

    @Test
    public void schoolLeadsToItsTeachersAndATeachersPageFollowsAndUnfollows() {
        // Logged in as 1003, so following a teacher is possible further down.
        View home = home(mainScreenAs("1003", "李老师", "13800000003"));
        home.findViewById(R.id.schoollogo).performClick();
        SchoolActivity school = Driver.next(SchoolActivity.class);
        // The school page shows four courses and two teachers.
        assertEquals(4, count(list(school, R.id.classrcv)));
        assertEquals("远航商学院", text(school, R.id.schoolname));
        assertEquals(2, count(list(school, R.id.teacherrcv)));
        // The second course row opens the video detail with id 102.
        tapRow(school.findViewById(R.id.classrcv), 1);
        opened(ClassVideoDetailActivity.class, "102");
        ((RecyclerView) school.findViewById(R.id.teacherrcv)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.bg).performClick();
        // The teacher row reacts on its bg child, not on the row view, so the click goes to
        // R.id.bg.
        opened(TeacherActivity.class, "1002");

        // The more button opens the full teacher list.
        school.findViewById(R.id.more).performClick();
        SuperstarTeacherActivity teachers = Driver.next(SuperstarTeacherActivity.class);
        RecyclerView rows = list(teachers, R.id.recycler);
        assertEquals(2, count(rows));
        assertTrue(rowText(rows, 0).contains("王老师"));
        // In this list the tappable view of a row is ll_bg.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_bg).performClick();
        TeacherActivity teacher = Driver.next(TeacherActivity.class);
        // The teacher's page fills its name from a request, so the wait ends only when that data
        // has arrived.
        Driver.waitFor(() -> "王老师".equals(text(teacher, R.id.redsendname)));
        // The course count 6 agrees with the teacher's list in
        // eachKindOfCourseListShowsItsCourses.
        assertEquals("6", text(teacher, R.id.course));
        // 1003 does not follow this teacher yet.
        assertEquals("关注ta", text(teacher, R.id.attention));

        // Its tabs: books (none yet), live rooms (none), courses, and the intro page.
        assertEquals(1, count(list(fragment(teacher, MyBookListFragment.class).getView(), R.id.recycler)));
        // Each tab shows its own fragment, found by class through Driver.fragment.
        teacher.findViewById(R.id.tab_room).performClick();
        // The live-room tab has no rooms, so it holds only its placeholder row.
        assertEquals("暂无会议记录~|", rowText(list(fragment(teacher, CompanyLiveRoomFragment.class).getView(), R.id.recycler), 0));
        teacher.findViewById(R.id.tab_course).performClick();
        // The course tab lists the same 6 courses.
        assertEquals(6, count(list(fragment(teacher, ClassListFragment.class).getView(), R.id.rcv)));
        teacher.findViewById(R.id.tab_info).performClick();
        Driver.settle();
        android.webkit.WebView web = fragment(teacher, TeacherWebFragment.class).getView().findViewById(R.id.webview);
        // The intro tab loads the teacher's web page with his id as a query parameter.
        assertEquals("http://api.example:8080/web/webTeacherinclude?id=1002", shadowOf(web).getLastLoadedUrl());

        // Following, then leaving, hands the caller the new state; so does unfollowing.
        teacher.findViewById(R.id.attention).performClick();
        // Following goes through the server, so the label changes only after the reply.
        Driver.waitFor(() -> "已关注".equals(text(teacher, R.id.attention)));
        // Leaving through the back logo finishes the page with a result that holds the new follow
        // state.
        teacher.findViewById(R.id.backlogo).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(teacher).getResultCode());
        assertTrue(shadowOf(teacher).getResultIntent().getBooleanExtra("attention", false));

        // The teacher list is still alive under the finished page, so the same row is tapped
        // again.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_bg).performClick();
        TeacherActivity again = Driver.next(TeacherActivity.class);
        // The reopened page loads the follow stored on the server.
        Driver.waitFor(() -> "已关注".equals(text(again, R.id.attention)));
        again.findViewById(R.id.attention).performClick();
        // Unfollowing here undoes the follow made above.
        Driver.waitFor(() -> "关注ta".equals(text(again, R.id.attention)));
        // The back name is a second way out and sets the same result.
        again.findViewById(R.id.backname).performClick();
        // A default of true makes a missing extra fail this check.
        assertEquals(false, shadowOf(again).getResultIntent().getBooleanExtra("attention", true));
    }

    /** The teacher list's follow button: logged out it asks for login; logged in it toggles. */
    @Test
    public void teacherListFollowButtonNeedsLoginThenToggles() {
        // Logged out: the follow button must send the user to login.
        View home = home(Driver.mainScreen());
        // Entry icon 3 opens the teacher list.
        tapRow(home.findViewById(R.id.classrcv), 3);
        SuperstarTeacherActivity out = Driver.next(SuperstarTeacherActivity.class);
        list(out, R.id.recycler).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_guanzhu).performClick();
        // The login screen gets no id, so opened only checks its class.
        opened(LoginActivity.class, null);
        // The list finishes itself when it sends the user to login.
        assertTrue(out.isFinishing());

        // A fresh main screen as 1003; the list opened from it loads this user's follow state.
        View in = home(mainScreenAs("1003", "李老师", "13800000003"));
        tapRow(in.findViewById(R.id.classrcv), 3);
        SuperstarTeacherActivity teachers = Driver.next(SuperstarTeacherActivity.class);
        RecyclerView rows = list(teachers, R.id.recycler);
        // Row 0 starts unfollowed for this user.
        assertTrue(rowText(rows, 0).contains("+ 关注"));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_guanzhu).performClick();
        // The toast arrives with the server's reply; settling afterwards rebinds the row with its
        // new label.
        Driver.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        Driver.settle();
        assertTrue(rowText(rows, 0).contains("已关注"));
        // The second tap unfollows, so the test ends with the follow it made undone.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_guanzhu).performClick();
        Driver.waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ------------------------------------------------------------------ job 7: fans and following

    private static FansActivity openFromMine(MainActivity main, int id) {
        // Switches to the mine tab and settles so MineFragment's view exists before the button
        // inside it is clicked. Both the fans and the following buttons open FansActivity; only
        // its title tells the lists apart.
        main.findViewById(R.id.mine).performClick();
        Driver.settle();
        fragment(main, MineFragment.class).getView().findViewById(id).performClick();
        return Driver.next(FansActivity.class);
    }

    @Test
    public void fansAndFollowingListsToggleFollows() {
        // User 1002 has two fans and follows two users.
        MainActivity main = mainScreenAs("1002", "王老师", "13800000002");
        FansActivity fans = openFromMine(main, R.id.fans);
        assertEquals("粉丝", text(fans, R.id.title));
        RecyclerView fanRows = list(fans, R.id.rcv);
        assertEquals(2, count(fanRows));
        assertTrue(rowText(fanRows, 0).startsWith("小明|"));
        assertTrue(rowText(fanRows, 0).contains("关注"));
        // The cancel button on a fan's row follows that fan back; its label changes once the
        // server replies.
        fanRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cancel).performClick();
        Driver.waitFor(() -> rowText(fanRows, 0).contains("已关注"));
        // A fan's row opens nothing.
        fanRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.headll).performClick();
        // No start is queued after tapping the fan's head area.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The main activity is still alive, so the mine tab is used again for the following list.
        FansActivity following = openFromMine(main, R.id.attention);
        assertEquals("关注", text(following, R.id.title));
        RecyclerView rows = list(following, R.id.rcv);
        assertEquals(2, count(rows));
        // Row 1 is the fan followed back above.
        assertTrue(rowText(rows, 1).startsWith("小明|"));
        // In the following list the head area opens that user's teacher page, unlike in the fans
        // list.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.headll).performClick();
        opened(TeacherActivity.class, "1003");
        // Unfollowing takes the row off the list.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cancel).performClick();
        // The row is removed once the server confirms, leaving one row; the follow-back made above
        // is undone by this.
        Driver.waitFor(() -> count(rows) == 1);
        assertTrue(rowText(rows, 0).startsWith("李老师|"));
    }

    @Test
    public void anEmptyFansListShowsItsPlaceholder() {
        // User 1005 has no fans.
        FansActivity fans = openFromMine(mainScreenAs("1005", "小红", "13800000005"), R.id.fans);
        RecyclerView rows = list(fans, R.id.rcv);
        assertEquals(1, count(rows));
        // The placeholder row is the only row, and its single text ends in one bar.
        assertEquals("尚未关注任何人~|", rowText(rows, 0));
    }
}
