/*
 * Fills the home page and routes its taps. loadHome fetches the page through JsonDataConfig, and
 * HomeDataListener stores the result in homeData and calls the show methods, each passing one part
 * of it to the HomePageView. openColumn maps the five fixed entry indexes to screens, and onClick
 * maps view ids to screens. The shop, message, VIP and recommended-user targets first send
 * logged-out users to LoginActivity. The show methods and the schoollogo and weblogo taps read
 * homeData, so they rely on a successful loadHome.
 */
package com.norvarel.xingshuo.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.HomeClassInfo;
import com.norvarel.xingshuo.m.bean.Homebean;
import com.norvarel.xingshuo.ui.listener.HomePageView;
import com.norvarel.xingshuo.view.activity.BookActivityActivity;
import com.norvarel.xingshuo.view.activity.ClassQualityActivity;
import com.norvarel.xingshuo.view.activity.ClassSelectorActivity;
import com.norvarel.xingshuo.view.activity.FreeClassActivity;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.norvarel.xingshuo.view.activity.MessageListActivity;
import com.norvarel.xingshuo.view.activity.SchoolActivity;
import com.norvarel.xingshuo.view.activity.SearchActivity;
import com.norvarel.xingshuo.view.activity.ShopWebView;
import com.norvarel.xingshuo.view.activity.SuperstarTeacherActivity;
import com.norvarel.xingshuo.view.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter {

    /**
     * Used both to start activities and for the token and login lookups.
     */
    Context context;

    HomePageView view;

    /**
     * Set by HomeDataListener.getData and null until then, while every show method except
     * showClassEntries, and the schoollogo and weblogo taps, dereference it.
     */
    Homebean homeData;

    public HomePresenter(Context context, HomePageView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 动态滚动数据
     */
    public void showSider() {
        view.showAdvertisings(homeData.getSider());
    }

    /**
     * 加载首页数据
     */
    public void loadHome() {
        // HomeDataListener receives the result and calls the show methods below after it has set
        // homeData.
        JsonDataConfig.home(context, new HomeDataListener(this));
    }

    /**
     * 推荐董事长、学校、用户、VIP
     */
    public void showRecommends() {
        // All four go to the one view method showSchool, so the view receives them in the order
        // chairman, school, user, VIP.
        view.showSchool(homeData.getRecommandChairman());
        view.showSchool(homeData.getRecommandSchool());
        view.showSchool(homeData.getRecommandUser());
        view.showSchool(homeData.getRecommandVip());
    }

    /**
     * 首页分类入口
     */
    public void showClassEntries() {
        // Builds the five fixed entries. Their order is the id that openColumn switches on;
        // for example, index 4 is the shop.
        List<HomeClassInfo> list = new ArrayList<>();
        // The drawable and name arrays must keep the same length and order: the loop runs to
        // drawable.length, so a missing name throws ArrayIndexOutOfBoundsException and an extra
        // name is never used.
        int[] drawable = {
                R.drawable.classlogo,
                R.drawable.classqualitylogo,
                R.drawable.lotterylogo,
                R.drawable.teacherlogo,
                R.drawable.shop
        };

        String[] name = {"分类", "免费课", "听读", "讲师", "商城"};
        for (int i = 0; i < drawable.length; i++) {
            HomeClassInfo classInfo = new HomeClassInfo();
            classInfo.setImgId(drawable[i]);
            classInfo.setName(name[i]);
            list.add(classInfo);
        }

        view.showHomeClasses(list);
    }

    public void openColumn(int id) {
        Intent intent;
        // id is the entry index from showClassEntries, so 2 ("听读") opens BookActivityActivity;
        // values outside 0 to 4 do nothing.
        switch (id) {
            case 0:
                intent = new Intent(context, ClassSelectorActivity.class);
                context.startActivity(intent);
                break;
            case 1:
                intent = new Intent(context, FreeClassActivity.class);
                context.startActivity(intent);
                break;
            case 2:
                intent = new Intent(context, BookActivityActivity.class);
                context.startActivity(intent);
                break;
            case 3:
                intent = new Intent(context, SuperstarTeacherActivity.class);
                context.startActivity(intent);
                break;
            case 4:
                // A logged-out user goes to LoginActivity only, and this call never opens the shop
                // afterwards.
                if (LoginChecker.needLogin(context)) {
                    intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    intent = new Intent(context, ShopWebView.class);
                    intent.putExtra("title", "商城");
                    // The shop URL comes from JsonDataConfig.weburl, built from webShop plus a
                    // user_token parameter with the flag false, whereas the VIP and user pages
                    // pass true.
                    Map<String, String> shopMap = new HashMap<>();
                    shopMap.put("user_token", SaveInfo.getToken(context));
                    intent.putExtra("url", JsonDataConfig.weburl(context, HttpurlConfig.webShop, shopMap, false));
                    context.startActivity(intent);
                }
                break;
        }
    }

    /**
     * 章节预告
     */
    public void showChapterPreview() {
        // An empty preview list passes null to the view; otherwise only the first item is shown,
        // so three previews show the first.
        if (homeData.getChapterPreview().size() == 0) {
            view.showTrailer(null);
            return;
        }
        view.showTrailer(homeData.getChapterPreview().get(0));
    }

    /**
     * 精选好课
     */
    public void showFineCourse() {
        view.showTeachers(homeData.getFineCourse());
    }

    /**
     * 直播
     */
    public void showLiveCourse() {
        view.showLives(homeData.getLiveCourse());
    }

    /**
     * 董事长
     */
    public void showChairman() {
        // Same rule as the chapter preview: null for an empty list, otherwise only the first
        // chairman.
        if (homeData.getChairman().size() == 0) {
            view.showBoss(null);
            return;
        }

        view.showBoss(homeData.getChairman().get(0));
    }

    /**
     * 资讯动态
     */
    public void showNews() {
        view.showDynamics(homeData.getNews());
    }

    /**
     * 免费课程
     */
    public void showFreeCourse() {
        view.showRecommendedTeachers(homeData.getFreeCourse());
    }

    /**
     * 书单
     */
    public void showBooklist() {
        view.showWorkBooks(homeData.getBooklist());
    }

    /**
     * 讲师课程
     */
    public void showTeacherCourse() {
        view.showHotTeachers(homeData.getTeacherCourse());
    }


    public void showLiveCourseCount() {
        // The live-course count becomes the welcome text.
        view.setWelcomeText(homeData.getLiveCourseCount());
    }

    /**
     * 按钮点击
     */
    public void onClick(View v) {
        Intent intent;

        // Ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.messageshow:
            // Both ids open the message list; a logged-out user is sent to login and returns
            // before the badge is touched.
            case R.id.timelogo://未读消息

                if (LoginChecker.needLogin(context)) {
                    intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }

                // Runs only for logged-in users, replacing the badge image with R.drawable.message
                // before the message list opens.
                view.setUnreadBadge(R.drawable.message);
                intent = new Intent(context, MessageListActivity.class);
                context.startActivity(intent);

                break;

            case R.id.schoollogo://推荐学校

                intent = new Intent(context, SchoolActivity.class);
                // Reads the recommended school's id from homeData, so this tap needs a loaded home
                // page.
                intent.putExtra("id", homeData.getRecommandSchool().getId());
                context.startActivity(intent);

                break;
            case R.id.search://搜索

                intent = new Intent(context, SearchActivity.class);
                context.startActivity(intent);
                break;
            case R.id.advertisingmore://滚动更多
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "图文动态");
                // Opens the fixed webNews address directly, without weburl or a login check.
                intent.putExtra("url", HttpurlConfig.webNews);
                context.startActivity(intent);
                break;
            case R.id.livemore://直播更多

                // Both more links open ClassQualityActivity with id "1"; only name and type
                // differ, type "4" for live and "3" for quality courses.
                intent = new Intent(context, ClassQualityActivity.class);
                intent.putExtra("name", "直播");
                intent.putExtra("id", "1");
                intent.putExtra("type", "4");
                context.startActivity(intent);
                break;
            case R.id.classqualitymore://精品好课更多
                intent = new Intent(context, ClassQualityActivity.class);
                intent.putExtra("name", "精品课");
                intent.putExtra("id", "1");
                intent.putExtra("type", "3");
                context.startActivity(intent);
                break;
            case R.id.teachermore://讲师推荐更多

                intent = new Intent(context, SuperstarTeacherActivity.class);
                context.startActivity(intent);
                break;
            case R.id.listenermore://听读更多

                intent = new Intent(context, BookActivityActivity.class);
                context.startActivity(intent);
                break;
            case R.id.freemore://免费课程更多

                intent = new Intent(context, FreeClassActivity.class);
                context.startActivity(intent);
                break;

            case R.id.iv_vip://vip

                if (LoginChecker.needLogin(context)) {
                    intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "我的VIP");
                // After the login check, the VIP URL is built by weburl from webbuyVIP with an
                // empty parameter map and the flag true.
                intent.putExtra("url", JsonDataConfig.weburl(context, HttpurlConfig.webbuyVIP, new HashMap<String, String>(), true));
                context.startActivity(intent);

                break;
            case R.id.weblogo://推荐用户

                if (LoginChecker.needLogin(context)) {
                    intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }

                intent = new Intent(context, WebViewActivity.class);
                // Title and URL both come from homeData's recommended user, and the URL goes
                // through weburl with an empty map and true, as on the VIP page.
                intent.putExtra("title", homeData.getRecommandUser().getTitle());
                intent.putExtra("url", JsonDataConfig.weburl(context, homeData.getRecommandUser().getUrl(), new HashMap<String, String>(), true));
                context.startActivity(intent);
                break;
        }
    }
}
