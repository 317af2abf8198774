/*
 * Presents the course detail screen. loadClassDetail sends the course aid with the user token, and
 * ClassDetailDataListener handles the reply; the loaded classDetail is what every other method
 * reads. After the first load, setupFragments builds the catalog, comment and student tabs.
 * onPageSelected, refreshTab, onStudentTabChanged and setBuyState then reach those fragments by
 * tab position. onClick routes every tap. It sends logged-out users to login with request code
 * 10000, opens web, purchase, playback, comment and teacher screens, and starts collection or
 * share flows guarded by the requesting flag.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.ClassDetailInfo;
import com.norvarel.xingshuo.view.activity.BuyClassActivity;
import com.norvarel.xingshuo.view.activity.CommentActivity;
import com.norvarel.xingshuo.view.activity.LivePlayerActivity;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.norvarel.xingshuo.view.activity.TeacherActivity;
import com.norvarel.xingshuo.view.activity.WebViewActivity;
import com.norvarel.xingshuo.dialog.InstructionDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.dialog.ShareDialog;
import com.norvarel.xingshuo.ui.fragment.CommentListFragment;
import com.norvarel.xingshuo.ui.fragment.CourseDirectoryFragment;
import com.norvarel.xingshuo.ui.fragment.EnterpriseWebFragment;
import com.norvarel.xingshuo.ui.listener.ClassDetailView;
import com.norvarel.xingshuo.ui.listener.PlaybackStateView;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the course detail screen. The activity passed in must also implement
 * PlaybackStateView, because setupFragments casts it to that type.
 */
public class LiveClassDetailPresenter {
    /**
     * Used as the context for intents and dialogs, and as the host that startActivityForResult
     * reports back to; it is also cast to PlaybackStateView for the tabs.
     */
    Activity activity;
    /**
     * Receives the finished fragment list from setupFragments and shows it as tabs.
     */
    ClassDetailView detailView;
    /**
     * Set before a collection or share flow starts, and cleared by the matching data listener or
     * dialog dismiss listener. A click that arrives while it is true is ignored.
     */
    boolean requesting = false;
    /**
     * Null until the first loadClassDetail call, then kept for the life of the presenter.
     */
    LoadingDialog loadingDialog;
    /**
     * Null until a detail load has filled it. Most click branches return early while it is null,
     * so taps before the reply arrive do nothing.
     */
    ClassDetailInfo classDetail;
    /**
     * The three tab fragments are null until setupFragments runs. Calling the tab methods earlier
     * dereferences null and throws NullPointerException.
     */
    private CommentListFragment studentFragment;
    private EnterpriseWebFragment commentFragment;
    private CourseDirectoryFragment catalogFragment;
    /**
     * ClassDetailDataListener clears this after the first successful load, so the fragments are
     * built only once. Later reloads only refresh the header view.
     */
    boolean firstLoad = true;

    public LiveClassDetailPresenter(Activity activity, ClassDetailView detailView) {
        this.activity = activity;
        this.detailView = detailView;
    }

    /**
     * 页码改变
     *
     * @param position
     */
    public void onPageSelected(int position) {
        // Index 2 is the student list, following the order in setupFragments. Call this only after
        // the first detail load, because the fragments are created there.
        switch (position) {
            case 2:
                studentFragment.refreshComments();
                break;
        }
    }

    /**
     * 设置fragment
     */
    public void setupFragments() {
        //目录
        catalogFragment = new CourseDirectoryFragment();
        // Each fragment gets its own Bundle with "id" set to the course aid, so classDetail must
        // already be loaded.
        Bundle bundle1 = new Bundle();
        bundle1.putString("id", classDetail.getAid());
        catalogFragment.setArguments(bundle1);
        catalogFragment.setListener((PlaybackStateView) activity);
        // Only is_buy "1" unlocks the catalog. Any other value, including null, leaves it not
        // joined.
        if ("1".equals(classDetail.getIs_buy())) {
            catalogFragment.setJoined(true);
        } else {
            catalogFragment.setJoined(false);
        }
        //评论fragment
        commentFragment = new EnterpriseWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", classDetail.getAid());
        commentFragment.setArguments(bundle);
        commentFragment.setListener((PlaybackStateView) activity);

        //学员
        studentFragment = new CommentListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("id", classDetail.getAid());
        studentFragment.setArguments(bundle2);
        studentFragment.setListener((PlaybackStateView) activity);
        studentFragment.setListener((PlaybackStateView) activity);
        // This list order sets the tab positions used by onPageSelected, refreshTab and
        // onStudentTabChanged. If you reorder it, update those switches too.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(catalogFragment);
        fragments.add(commentFragment);
        fragments.add(studentFragment);
        // Each call makes new fragment instances and overwrites the fields, which is why the
        // first-load flag limits it to one call.
        detailView.showTabs(fragments);
    }

    /**
     * 加载详情
     *
     * @param aid
     */
    public void loadClassDetail(String aid) {
        // The dialog is created once and reused across reloads. ClassDetailDataListener dismisses
        // it on both success and error.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
        // is_buy and live_status in the reply decide the buy, play and comment branches of
        // onClick, and teacher_id decides which share path runs.
        Map<String, String> map1 = new HashMap<>();
        map1.put("aid", aid);
        map1.put("UserToken", SaveInfo.getToken(activity));
        JsonDataConfig.classDetail(map1, new ClassDetailDataListener(this));
    }

    /**
     * 点击事件
     *
     * @param v
     */
    public void onClick(View v) {
        // Routes all clicks on the detail screen. Actions that need an account send a logged-out
        // user to LoginActivity with request code 10000 and stop there.
        switch (v.getId()) {
            // The avatar heads and the class count all open the web student list for this teacher
            // and course. They need a loaded detail but no login.
            case R.id.head1:
            case R.id.head2:
            case R.id.head3:
            case R.id.classnum:
                if (null == classDetail) {
                    return;
                }
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", "学员列表");
                Map<String, String> dmap = new HashMap<>();
                dmap.put("teacher_id", classDetail.getTeacher_id());
                dmap.put("course_id", classDetail.getAid());
                intent.putExtra("url", JsonDataConfig.weburl(activity, HttpurlConfig.webClassStudy, dmap, false));
                activity.startActivity(intent);
                break;
            // The customer service page opens with an empty parameter map and needs neither login
            // nor a loaded detail.
            case R.id.call:
                Intent intent3 = new Intent(activity, WebViewActivity.class);
                intent3.putExtra("title", "客服");
                intent3.putExtra("url", JsonDataConfig.weburl(activity, HttpurlConfig.webservice, new HashMap<String, String>(), false));
                activity.startActivity(intent3);
                break;
            case R.id.buyclassll:
            case R.id.buytv:
                // Login is checked before classDetail, so a tap before the detail loads still
                // opens the login screen.
                if (LoginChecker.needLogin(activity)) {
                    Intent intent2 = new Intent(activity, LoginActivity.class);
                    activity.startActivityForResult(intent2, 10000);
                    return;
                }
                if(null==classDetail){
                    return;
                }
                if(requesting){
                    return;
                }
                // Both branches below clear the flag before starting the next screen, so the
                // purchase tap never holds it across activities.
                requesting = true;
                // is_buy "0" opens the purchase screen with the whole detail object, using request
                // code 1002. Otherwise playback opens only while live_status is "1".
                if ("0".equals(classDetail.getIs_buy())) {
                    requesting = false;
                    Intent intent1 = new Intent(activity, BuyClassActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("class", classDetail);
                    intent1.putExtras(bundle);
                    // The purchase screen reports back under request code 1002.
                    activity.startActivityForResult(intent1, 1002);
                } else {
                    requesting=false;
                    // For a course that is bought but not live, for example live_status "0", the
                    // tap does nothing.
                    if ("1".equals(classDetail.getLive_status())) {
                        Intent intent4 = new Intent(activity, LivePlayerActivity.class);
                        intent4.putExtra("id", classDetail.getTeacher_id());
                        activity.startActivity(intent4);
                    }

                }
                break;
            // Commenting needs login, a loaded detail and is_buy other than "0". The comment
            // screen reports back under request code 1000.
            case R.id.commentll:
                if (LoginChecker.needLogin(activity)) {
                    Intent intent1 = new Intent(activity, LoginActivity.class);
                    activity.startActivityForResult(intent1, 10000);
                    return;
                }
                if (LoginChecker.needLogin(activity)) {
                    Intent intent1 = new Intent(activity, LoginActivity.class);
                    activity.startActivityForResult(intent1, 10000);
                    return;
                }
                if (null == classDetail) {
                    return;
                }
                if ("0".equals(classDetail.getIs_buy())) {
                    AppLog.showToast(activity, "请先参加课程");
                    return;
                }
                Intent commentIntent = new Intent(activity, CommentActivity.class);
                commentIntent.putExtra("id", classDetail.getAid());
                activity.startActivityForResult(commentIntent, 1000);
                break;
            // Play and watch skip the purchase check and need only login and live_status "1". The
            // player receives the teacher id, not the course aid.
            case R.id.play:
            case R.id.watch:
                if (LoginChecker.needLogin(activity)) {
                    Intent intent2 = new Intent(activity, LoginActivity.class);
                    activity.startActivityForResult(intent2, 10000);
                    return;
                }
                if (null == classDetail) {
                    return;
                }
                if ("1".equals(classDetail.getLive_status())) {
                    Intent intent4 = new Intent(activity, LivePlayerActivity.class);
                    intent4.putExtra("id", classDetail.getTeacher_id());
                    activity.startActivity(intent4);
                }
                break;
            case R.id.likell:
                if (LoginChecker.needLogin(activity)) {
                    Intent intent1 = new Intent(activity, LoginActivity.class);
                    activity.startActivityForResult(intent1, 10000);
                    return;
                }
                // CollectionDataListener releases both the dialog and the flag, on success or
                // error.
                if (null == classDetail || requesting) {
                    return;
                }
                requesting = true;
                // This dialog is handed to CollectionDataListener, which dismisses it. It is
                // separate from the presenter's detail loading dialog.
                LoadingDialog dialog = new LoadingDialog(activity);
                dialog.show();
                Map<String, String> map = new HashMap<>();
                map.put("UserToken", SaveInfo.getToken(activity));
                map.put("course_id", classDetail.getAid());
                JsonDataConfig.collection(activity, map, new CollectionDataListener(this, dialog));
                break;
            // Shows fixed rules text and needs neither login nor a loaded detail.
            case R.id.sharehelp:
                InstructionDialog dialog1 = new InstructionDialog(activity);
                dialog1.setTitle("分享规则");
                dialog1.setContent("分享该课程给好友，如果有好友购买，您可以从中获得一级返利佣金，如果该课程讲 师设置了二级返利，您下级的下级购买课程，您也可以获得相应返利佣金");
                dialog1.show();
                break;
            // The VIP web page is opened with true as the last weburl argument. It reports back
            // under request code 10000, the same code as the login redirects.
            case R.id.vipll:
                if (LoginChecker.needLogin(activity)) {
                    Intent intent5 = new Intent(activity, LoginActivity.class);
                    activity.startActivityForResult(intent5, 10000);
                    return;
                }
                Intent intent5 = new Intent(activity, WebViewActivity.class);
                intent5.putExtra("title", "购买VIP");
                intent5.putExtra("url", JsonDataConfig.weburl(activity, HttpurlConfig.webbuyVIP, new HashMap<String, String>(), true));
                activity.startActivityForResult(intent5, 10000);

                break;
            // Opens the coupon page for this course's teacher, with is_all fixed to "1". It needs
            // login and a loaded detail.
            case R.id.lottery:
            case R.id.lotteryiv:
                if (LoginChecker.needLogin(activity)) {
                    Intent intent6 = new Intent(activity, LoginActivity.class);
                    activity.startActivityForResult(intent6, 10000);
                    return;
                }
                if (null == classDetail) {
                    return;
                }
                Intent intent6 = new Intent(activity, WebViewActivity.class);
                intent6.putExtra("title", "优惠券");
                Map<String, String> map3 = new HashMap<>();
                map3.put("form_user_id", classDetail.getTeacher_id());
                map3.put("is_all", "1");
                intent6.putExtra("url", JsonDataConfig.weburl(activity, HttpurlConfig.weblotterbuy, map3, true));
                activity.startActivity(intent6);
                break;
            case R.id.back:
                activity.finish();
                break;
            case R.id.share:
            case R.id.sharell:
            case R.id.teachersharell:
                // The flag is cleared in one of three ways. On the teacher path,
                // ShareInfoDataListener or its dialogs clear it. On the plain path,
                // ClassDetailDismissListener clears it. Otherwise it is cleared just before
                // redirecting to login.
                if (null == classDetail) return;
                if (requesting) return;
                requesting = true;
                // The teacher of a paid course fetches share options from the server first. For
                // example, price "0.00" parses to 0 and falls through to the plain share dialog.
                // price and rebate must be numeric strings, or parseFloat throws.
                if (classDetail.getTeacher_id().equals(SaveInfo.getUid(activity)) && Float.parseFloat(classDetail.getPrice()) > 0) {
                    Map<String, String> map2 = new HashMap<>();
                    map2.put("UserToken", SaveInfo.getToken(activity));
                    map2.put("price", classDetail.getPrice());
                    map2.put("course_id", classDetail.getAid());
                    // The share request carries the token, the price string and the course aid.
                    JsonDataConfig.shareinfo(map2, new ShareInfoDataListener(this));
                } else {
                    // A positive rebate requires login before sharing. With no rebate, a
                    // logged-out user can still share.
                    if (Float.parseFloat(classDetail.getRebate()) > 0 && LoginChecker.needLogin(activity)) {
                        requesting = false;
                        Intent intent1 = new Intent(activity, LoginActivity.class);
                        activity.startActivityForResult(intent1, 10000);
                        return;
                    }
                    // The plain share dialog uses the course title and thumbnail with a fixed
                    // description text.
                    ShareDialog dialog2 = new ShareDialog(activity);
                    dialog2.setTitle(classDetail.getTitle());
                    dialog2.setDescription("此课程让你受益终身，很多小伙伴都正在学习，快来加入吧");
                    dialog2.setThumbUrl(classDetail.getThumb());
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("id", classDetail.getAid());
                    // parent_id carries the current user's uid inside the share link.
                    map1.put("parent_id", SaveInfo.getUid(activity));
                    dialog2.setShareUrl(JsonDataConfig.weburl(activity, HttpurlConfig.webshareCourse, map1, false));
                    dialog2.setOnDismissListener(new ClassDetailDismissListener(this));
                    dialog2.show();
                }

                break;
            // Shows the fixed promotion instructions and needs neither login nor a loaded detail.
            case R.id.teachershareinstructions:
                InstructionDialog dialog2 = new InstructionDialog(activity);
                dialog2.setTitle("推广说明");
                dialog2.setContent("1.推广包含有优惠券课程推广和独立课程分享\n" +
                        "2.如果分享选择了优惠券，会员购买课程时，将会抵扣相应优惠券的金额\n" +
                        "3.如果分享未选择优惠券，您将获得课程金额（不包含一级二级返利（若设置）和平台 扣点）\n" +
                        "4.设置优惠券，请到个人中心，优惠券管理模块设置");
                dialog2.show();
                break;
            // The teacher screen receives the teacher id and reports back under request code
            // 20000.
            case R.id.teacherbg:
                Intent teacherIntent = new Intent(activity, TeacherActivity.class);
                teacherIntent.putExtra("id", classDetail.getTeacher_id());
                activity.startActivityForResult(teacherIntent, 20000);
                break;
        }
    }

    /**
     * 刷新当前fragment
     *
     * @param position
     */
    public void refreshTab(int position) {
        // Positions match the fragment order in setupFragments.
        switch (position) {
            case 0:
                // Tab 0 reloads the catalog, and tab 1 reloads the web content of the comment tab.
                catalogFragment.reload();
                break;
            case 1:
                commentFragment.reloadWeb();
                break;
            case 2:
                studentFragment.refreshComments();
                break;
        }
    }

    /**
     * 学员列表改变
     *
     * @param position
     */
    public void onStudentTabChanged(int position) {
        // Only tab 2 loads more pages. Other positions are ignored.
        switch (position) {
            case 2:
                studentFragment.loadMoreComments();

                break;
        }
    }

    /**
     * Requires catalogFragment, which is created in setupFragments.
     */
    public void setBuyState(boolean isJoined) {
        // Lets the activity update the catalog's unlocked state without reloading the whole
        // detail.
        catalogFragment.setJoined(isJoined);
    }
}
