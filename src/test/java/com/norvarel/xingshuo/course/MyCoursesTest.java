/*
 * Tests the learner's and teacher's course flows. They cover buying from the balance with coupons,
 * the coupon picker and the top-up paths, the favourites list, the my-courses tab with its study
 * web page, and the teacher's course tools. Each test logs in a seeded user with
 * CourseDetailTest's helpers, opens screens from the main screen, and checks views, toasts,
 * started intents and the saved balance. Amounts show in 星币 with two decimals, and returnTo
 * carries a child screen's result back to its caller.
 */
package com.norvarel.xingshuo.course;

import static com.norvarel.xingshuo.Driver.click;
import static com.norvarel.xingshuo.Driver.find;
import static com.norvarel.xingshuo.Driver.item;
import static com.norvarel.xingshuo.Driver.started;
import static com.norvarel.xingshuo.Driver.text;
import static com.norvarel.xingshuo.course.CourseDetailTest.dialogSaying;
import static com.norvarel.xingshuo.course.CourseDetailTest.fragment;
import static com.norvarel.xingshuo.course.CourseDetailTest.loggedIn;
import static com.norvarel.xingshuo.course.CourseDetailTest.returnTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.norvarel.xingshuo.AppTestRunner;
import com.norvarel.xingshuo.Driver;
import com.norvarel.xingshuo.home.HomeTest;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.ui.fragment.BuyClassFragment;
import com.norvarel.xingshuo.ui.fragment.CourseListFragment;
import com.norvarel.xingshuo.ui.fragment.HomeFragment;
import com.norvarel.xingshuo.ui.fragment.StudyAndBuyFragment;
import com.norvarel.xingshuo.ui.fragment.StudyWebFragment;
import com.norvarel.xingshuo.view.activity.AddCourseActivity;
import com.norvarel.xingshuo.view.activity.BuyClassActivity;
import com.norvarel.xingshuo.view.activity.ClassDetailActivity;
import com.norvarel.xingshuo.view.activity.ClassVideoDetailActivity;
import com.norvarel.xingshuo.view.activity.CollectionActivity;
import com.norvarel.xingshuo.view.activity.CourseManagementActivity;
import com.norvarel.xingshuo.view.activity.LotteryActivity;
import com.norvarel.xingshuo.view.activity.MainActivity;
import com.norvarel.xingshuo.view.activity.MymoneyActivity;
import com.norvarel.xingshuo.view.activity.SearchActivity;
import com.norvarel.xingshuo.view.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;


/**
 * The user's side of courses: buying with the balance and a coupon, favourites, the my-courses tab,
 * and the teacher's course tools. Seed users 901 (学员甲, 100.00, two coupons, favourites 101 and
 * 102, bought 104 and a course since taken off) and 902 (学员乙, 5.00, no coupons); logged in by
 * saving the seeded user the way the login does.
 */
@RunWith(AppTestRunner.class)
public class MyCoursesTest {

    @Test
    public void buyingACoursePaysFromTheBalanceWithTheChosenCouponAndTheCourseShowsAsBought() {
        MainActivity main = loggedIn("901");
        click(item(main.findViewById(R.id.classlist), "股权激励入门"));
        ClassVideoDetailActivity detail = Driver.next(ClassVideoDetailActivity.class);
        Driver.waitFor(() -> "股权激励入门".equals(text(detail, R.id.classtitle)));
        // The unbought bottom bar shows because 901 has not bought this course.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.nobuybottom).getVisibility());
        detail.findViewById(R.id.buyclassll).performClick();
        BuyClassActivity buy = Driver.next(BuyClassActivity.class);
        assertEquals("股权激励入门", text(buy, R.id.classname));

        // the balance, and the best coupon applied
        Driver.waitFor(() -> "剩余余额：100.00".equals(text(buy, R.id.balance)) && "3.00星币".equals(text(buy, R.id.lottery)));
        assertEquals("应付 36.00星币", text(buy, R.id.allmoney));
        assertEquals("余额支付", text(buy, R.id.balancestate));

        // the coupon picker: the other coupon is chosen
        buy.findViewById(R.id.lotterll).performClick();
        LotteryActivity picker = Driver.next(LotteryActivity.class);
        // The picker is given the price before any coupon, 39.00, as its money extra.
        assertEquals("39.00", picker.getIntent().getStringExtra("money"));
        RecyclerView coupons = picker.findViewById(R.id.rcv);
        // The 2.00 coupon's use button marks it, and right then confirms the choice.
        click(item(coupons, "无门槛2元券").findViewById(R.id.use));
        picker.findViewById(R.id.right).performClick();
        // returnTo hands the picker's choice back, and the amount due is recomputed: 39.00 − 2.00
        // = 37.00.
        returnTo(buy, picker);
        assertEquals("2.00星币", text(buy, R.id.lottery));
        assertEquals("应付 37.00星币", text(buy, R.id.allmoney));

        // paying from the balance
        buy.findViewById(R.id.paytv).performClick();
        // Paying asks for confirmation in a dialog before it charges.
        dialogSaying("确认购买？").findViewById(R.id.sure).performClick();
        Driver.waitFor(buy::isFinishing);
        assertEquals("购买成功！", ShadowToast.getTextOfLatestToast());
        // The saved balance falls by the amount paid: 100.00 − 37.00 = 63.00.
        assertEquals("63.00", SaveInfo.getMoney(buy));
        returnTo(detail, buy);
        // Back on the detail, the bought bar replaces the unbought one.
        Driver.waitFor(() -> detail.findViewById(R.id.buybottom).getVisibility() == View.VISIBLE
                && detail.findViewById(R.id.nobuybottom).getVisibility() == View.GONE);
    }

    @Test
    public void anotherTeachersCouponIsNotOffered() {
        MainActivity main = loggedIn("1001"); // 小明: 李老师's 满10减3 and a general 2.00 coupon
        // The course is reached through the home screen's search instead of a list.
        fragment(main, HomeFragment.class).getView().findViewById(R.id.search).performClick();
        SearchActivity search = Driver.next(SearchActivity.class);
        ((EditText) search.findViewById(R.id.searchhead)).setText("渠道管理");
        click(item(search.findViewById(R.id.rcv), "渠道管理"));
        ClassVideoDetailActivity detail = Driver.next(ClassVideoDetailActivity.class);
        Driver.waitFor(() -> "渠道管理".equals(text(detail, R.id.classtitle)));
        detail.findViewById(R.id.buyclassll).performClick();
        BuyClassActivity buy = Driver.next(BuyClassActivity.class);
        // 李老师's 3.00 coupon is for his courses only: the general one is applied
        Driver.waitFor(() -> "2.00星币".equals(text(buy, R.id.lottery)));
        // The amounts imply a 15.00 course: less the 2.00 general coupon, 13.00 is due.
        assertEquals("应付 13.00星币", text(buy, R.id.allmoney));
    }

    @Test
    public void tooLittleBalanceLeadsToTheWalletAndNoCouponToTheCouponPage() {
        MainActivity main = loggedIn("902");
        click(item(main.findViewById(R.id.classlist), "股权激励入门"));
        ClassVideoDetailActivity detail = Driver.next(ClassVideoDetailActivity.class);
        Driver.waitFor(() -> "股权激励入门".equals(text(detail, R.id.classtitle)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.nobuybottom).getVisibility());
        detail.findViewById(R.id.buyclassll).performClick();
        BuyClassActivity buy = Driver.next(BuyClassActivity.class);
        // With 5.00 and no usable coupon, the coupon field shows the buy prompt instead of an
        // amount.
        Driver.waitFor(() -> "剩余余额：5.00".equals(text(buy, R.id.balance)) && "购买".equals(text(buy, R.id.lottery)));
        assertEquals("余额支付(余额不足)", text(buy, R.id.balancestate));
        // pay1 shows here while the balance is short, as a second way into top-up.
        assertEquals(View.VISIBLE, buy.findViewById(R.id.pay1).getVisibility());

        buy.findViewById(R.id.lotterll).performClick();
        // With no coupon, the coupon row opens the coupon-shop web page instead of the picker.
        Intent couponPage = started(WebViewActivity.class);
        assertTrue(couponPage.getStringExtra("url").contains("weblotterbuy"));

        buy.findViewById(R.id.paytv).performClick();
        // Paying with too little balance offers a top-up, and both the dialog's confirm and pay1
        // start the wallet screen.
        Dialog topUp = dialogSaying("星币不足请充值！");
        assertEquals("充值", textIn(topUp.findViewById(R.id.sure)));
        topUp.findViewById(R.id.sure).performClick();
        started(MymoneyActivity.class);
        buy.findViewById(R.id.pay1).performClick();
        started(MymoneyActivity.class);
    }

    @Test
    public void myFavouritesListOpenAndRemove() {
        MainActivity main = loggedIn("901");
        // Switching to the mine tab makes the collection entry reachable.
        main.findViewById(R.id.mine).performClick();
        main.findViewById(R.id.collection).performClick();
        CollectionActivity favourites = Driver.next(CollectionActivity.class);
        RecyclerView list = favourites.findViewById(R.id.rcv);
        click(item(list, "营销实战20讲"));
        // Opening a favourite starts the video detail for course 102.
        assertEquals("102", started(ClassVideoDetailActivity.class).getStringExtra("id"));

        // Removing a favourite waits for the server's answer to shrink the list from two rows to
        // one.
        item(list, "零基础学管理").findViewById(R.id.cancelCollection).performClick();
        Driver.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertNull(find(list, "零基础学管理"));

        // the server forgot it too
        main.findViewById(R.id.collection).performClick();
        CollectionActivity again = Driver.next(CollectionActivity.class);
        RecyclerView list2 = again.findViewById(R.id.rcv);
        item(list2, "营销实战20讲");
        assertEquals(1, list2.getAdapter().getItemCount());
    }

    @Test
    public void myCoursesTabOpensBoughtCoursesSaysWhenOneIsRemovedAndFollowsStudyLinks() {
        MainActivity main = loggedIn("901");
        // bottomTab is used because the pager pages hold views with the same ids.
        bottomTab(main, R.id.study).performClick();
        StudyAndBuyFragment tab = fragment(main, StudyAndBuyFragment.class);
        RecyclerView bought = fragment(main, BuyClassFragment.class).getView().findViewById(R.id.rcv);
        // A course taken off sale only toasts, while a bought live course opens the live detail
        // for 104.
        click(item(bought, "已下架的老课程"));
        assertEquals("该课程已下架", ShadowToast.getTextOfLatestToast());
        click(item(bought, "领导力直播课"));
        assertEquals("104", started(ClassDetailActivity.class).getStringExtra("id"));

        // the study page: its app:// links open the course screens
        tab.getView().findViewById(R.id.study).performClick();
        WebView page = fragment(main, StudyWebFragment.class).getView().findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http://api.example:8080/web/webstudy?"));
        // The web client's URL override is called directly, as if the page followed a link. The
        // coursevideo and courselive paths open the two detail screens for the trailing id.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "app://webview/coursevideo/102");
        assertEquals("102", started(ClassVideoDetailActivity.class).getStringExtra("id"));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "app://webview/courselive/104");
        assertEquals("104", started(ClassDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void anEmptyCourseListRefreshedShowsOneEmptyRow() {
        // User 1003 has no bought courses, so the list holds one row, the empty placeholder.
        MainActivity main = loggedIn("1003");
        bottomTab(main, R.id.study).performClick();
        View tab = fragment(main, BuyClassFragment.class).getView();
        RecyclerView bought = tab.findViewById(R.id.rcv);
        Driver.waitFor(() -> bought.getAdapter().getItemCount() == 1);
        SmartRefreshLayout refresh = tab.findViewById(R.id.refreshlayout);
        // After the pull starts a refresh and it ends, the count is still one, so the placeholder
        // is not added twice.
        HomeTest.pull(refresh, true);
        assertTrue(refresh.n());
        Driver.waitFor(() -> !refresh.n());
        assertEquals(1, bought.getAdapter().getItemCount());
    }

    /** Nothing in the app starts the teacher's tools (README): they are started here by intent. */
    @Test
    public void theTeachersCourseManagementListsLiveAndVideoCourses() {
        MainActivity main = loggedIn("1002");
        // The screen is started directly with an intent built against the main screen.
        CourseManagementActivity tools = Driver.start(CourseManagementActivity.class, new Intent(main, CourseManagementActivity.class));
        // Page 0 lists live courses, so the video course must not appear there.
        RecyclerView live = page(tools, 0);
        item(live, "零基础学管理");
        assertNull(find(live, "营销实战20讲"));
        // The video and live switches relabel the add button to match the page shown.
        tools.findViewById(R.id.video).performClick();
        assertEquals("添加视频课程", text(tools, R.id.addcourse));
        item(page(tools, 1), "营销实战20讲");
        tools.findViewById(R.id.live).performClick();
        assertEquals("添加直播课程", text(tools, R.id.addcourse));

        AddCourseActivity add = Driver.start(AddCourseActivity.class, new Intent(main, AddCourseActivity.class));
        // With an empty form, right does not finish the screen.
        add.findViewById(R.id.right).performClick();
        assertTrue(!add.isFinishing());
        ((EditText) add.findViewById(R.id.coursename)).setText("新课");
        // Once a name is typed, back finishes the screen.
        add.findViewById(R.id.back).performClick();
        assertTrue(add.isFinishing());
    }

    /** A tab of the main screen's bottom bar (the pages hold views of the same ids). */
    private static View bottomTab(MainActivity main, int id) {
        // The whole window is searched except the pager, so a page's view with the same id is
        // never returned.
        View tab = outsidePages(main.getWindow().getDecorView(), id, main.findViewById(R.id.vp));
        assertTrue(tab != null);
        return tab;
    }

    private static View outsidePages(View v, int id, View pages) {
        // Returning null at the pager cuts off its whole subtree.
        if (v == pages) return null;
        if (v.getId() == id) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = outsidePages(((android.view.ViewGroup) v).getChildAt(i), id, pages);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static RecyclerView page(CourseManagementActivity tools, int index) {
        // Fragments are taken by their position in the manager: 0 is the live list and 1 the video
        // list.
        CourseListFragment list = (CourseListFragment) tools.getSupportFragmentManager().getFragments().get(index);
        return list.getView().findViewById(R.id.rcv);
    }

    private static String textIn(View root, int id) {
        return textIn(root.findViewById(id));
    }

    /**
     * The view is cast to TextView, so only text views may be passed.
     */
    private static String textIn(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }
}
