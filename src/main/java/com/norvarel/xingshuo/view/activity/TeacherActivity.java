/*
 * Builds the header views and four tab fragments, each given the teacher id from the intent, then
 * selects the first tab and requests the teacher's detail through TeacherDetailLoadListener. Tabs,
 * the follow button and the back controls all go through onClick. The follow request is guarded by
 * requesting and shows loadingDialog while it is sent. attended is the one follow state:
 * setAttentionState keeps the button in step with it, and finishWithAttention, reached from the
 * back controls and the back key, returns it.
 */
package com.norvarel.xingshuo.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.TeacherDetailinfo;
import com.norvarel.xingshuo.ui.fragment.ClassListFragment;
import com.norvarel.xingshuo.ui.fragment.CompanyLiveRoomFragment;
import com.norvarel.xingshuo.ui.fragment.MyBookListFragment;
import com.norvarel.xingshuo.ui.fragment.TeacherWebFragment;
import com.norvarel.xingshuo.v.adapter.FragmentListPagerAdapter;
import com.norvarel.xingshuo.view.widget.CustomViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home page of a teacher (or company), "id" extra = its user id: header with avatar, name, counts,
 * level and VIP badges and a follow button, over four tabs: books, live rooms, courses and the
 * intro web page. Leaving returns the follow state as the boolean extra "attention" with
 * RESULT_OK, which the screens that started it for a result read.
 */
public class TeacherActivity extends BaseActivity implements View.OnClickListener {

    ImageView backLogo;
    TextView backName;
    AppBarLayout appBarLayout;
    ImageView avatarView;
    TextView titleText;
    TextView courseCountText;
    TextView fansCountText;
    TextView focusCountText;
    TextView liveRoomButton;
    TextView bookCountText;
    TextView attentionButton;
    View vipBadge;
    View vipLevel;
    View teacherLevel;
    View teacherLabel;

    /**
     * Tab views in page order; a tab's position here is its page index in viewPager.
     */
    List<TextView> tabs = new ArrayList<>();
    SmartRefreshLayout refreshLayout;
    CustomViewPager viewPager;

    /**
     * Tab order: 0 books, 1 live rooms, 2 courses, 3 intro page.
     */
    MyBookListFragment teacherInfoFragment;
    CompanyLiveRoomFragment liveRoomFragment;
    ClassListFragment courseFragment;
    TeacherWebFragment bookFragment;

    /**
     * The selected tab (TeacherTabSelectListener), read by TeacherRefreshToggleListener.
     */
    int pageIndex;

    /**
     * Null until the detail is loaded; while it is null, selectTab refuses tab 3.
     */
    TeacherDetailinfo teacherDetail;
    /**
     * Follow state returned as "attention". Change it only through setAttentionState so the button
     * matches.
     */
    boolean attended;
    /**
     * Set when a follow request is sent; while it is true, further taps on the button send
     * nothing.
     */
    boolean requesting;
    /**
     * Created on the first follow tap and reused afterwards.
     */
    LoadingDialog loadingDialog;
    String teacherId;

    /**
     * Created in initViews before selectTab(0), which calls it.
     */
    TeacherTabSelectListener tabSelectListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher);
        teacherId = getIntent().getStringExtra("id");
        initViews();
    }

    @Override
    public void initViews() {
        backLogo = findViewById(R.id.backlogo);
        backName = findViewById(R.id.backname);
        appBarLayout = findViewById(R.id.appbarlayout);
        avatarView = findViewById(R.id.circleImageView);
        titleText = findViewById(R.id.redsendname);
        courseCountText = findViewById(R.id.course);
        fansCountText = findViewById(R.id.fans);
        focusCountText = findViewById(R.id.focus);
        liveRoomButton = findViewById(R.id.room);
        bookCountText = findViewById(R.id.book);
        attentionButton = findViewById(R.id.attention);
        vipBadge = findViewById(R.id.vip);
        vipLevel = findViewById(R.id.viplevel);
        teacherLevel = findViewById(R.id.teacherlevel);
        teacherLabel = findViewById(R.id.teacherlable);
        tabs.add((TextView) findViewById(R.id.tab_book));
        tabs.add((TextView) findViewById(R.id.tab_room));
        tabs.add((TextView) findViewById(R.id.tab_course));
        tabs.add((TextView) findViewById(R.id.tab_info));
        refreshLayout = findViewById(R.id.refesh);
        viewPager = findViewById(R.id.vp);

        teacherInfoFragment = new MyBookListFragment();
        teacherInfoFragment.setArguments(idArguments());
        teacherInfoFragment.setCallback(new TeacherLoadingStateListener(this));
        liveRoomFragment = new CompanyLiveRoomFragment();
        liveRoomFragment.setArguments(idArguments());
        liveRoomFragment.setListener(new TeacherEmptyStateListener(this));
        courseFragment = new ClassListFragment();
        // A fresh bundle, so adding type here leaves the other fragments' arguments untouched.
        Bundle courseArguments = idArguments();
        // Type "2" lists the courses of the teacher given as "id".
        courseArguments.putString("type", "2");
        courseFragment.setArguments(courseArguments);
        courseFragment.setListener(new TeacherRetryStateListener(this));
        bookFragment = new TeacherWebFragment();
        bookFragment.setArguments(idArguments());
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(teacherInfoFragment);
        fragments.add(liveRoomFragment);
        fragments.add(courseFragment);
        fragments.add(bookFragment);
        // Swiping between pages is switched off on the pager; tabs change pages through selectTab.
        viewPager.setScrollEnabled(false);
        // A limit of 3 pages beside the current one lets all four pages stay created while tabs
        // are switched.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        // Must exist before bindListeners and selectTab(0), since selectTab calls it.
        tabSelectListener = new TeacherTabSelectListener(this);
        bindListeners();
        // Tab 0 shows at once; the detail load follows, so tab 3 stays unavailable until the
        // detail arrives.
        selectTab(0);
        loadTeacherDetail();
    }

    private Bundle idArguments() {
        // A new bundle on every call; all four fragments receive the same teacher id under "id".
        Bundle bundle = new Bundle();
        bundle.putString("id", teacherId);
        return bundle;
    }

    @Override
    public void bindListeners() {
        backLogo.setOnClickListener(this);
        backName.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        appBarLayout.addOnOffsetChangedListener(new TeacherAppBarListener(this));
        refreshLayout.a(new TeacherRefreshToggleListener(this));
    }

    /**
     * Shows page index, colours its tab and sets up the refresh for it. The intro tab needs the
     * loaded detail, so it is ignored until then.
     */
    void selectTab(int index) {
        // Returning here also leaves the tab colours and the current page unchanged.
        if (index == 3 && teacherDetail == null) {
            return;
        }
        viewPager.setCurrentItem(index, false);
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(ContextCompat.getColor(this, i == index ? R.color.blue : R.color.textcolor));
        }
        tabSelectListener.setUnreadCount(index);
    }

    @Override
    public void onClick(View v) {
        // Tabs are matched first, so the switch only has to cover the other buttons.
        int tab = tabs.indexOf(v);
        if (tab >= 0) {
            selectTab(tab);
            return;
        }
        switch (v.getId()) {
            case R.id.backlogo:
            case R.id.backname:
                // Both back controls leave through finishWithAttention so the follow state is
                // returned.
                finishWithAttention();
                break;
            case R.id.attention:
                // When LoginChecker.needLogin says so, the login screen opens and no request is
                // sent.
                if (LoginChecker.needLogin(this)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // With no id to follow, or a request already sent, the tap ends here.
                if (TextUtils.isEmpty(teacherId) || requesting) {
                    return;
                }
                // Set before the dialog and the request so a quick second tap is ignored.
                requesting = true;
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                }
                loadingDialog.show();
                // The same request follows and unfollows.
                Map<String, String> params = new HashMap<>();
                params.put("anchor_id", teacherId);
                JsonDataConfig.attention(this, params, new TeacherFollowDataListener(this));
                break;
        }
    }

    public void loadTeacherDetail() {
        Map<String, String> params = new HashMap<>();
        // The same teacher id goes out as both user_id and anchor_id, together with the saved
        // token.
        params.put("UserToken", SaveInfo.getToken(this));
        params.put("user_id", teacherId);
        params.put("anchor_id", teacherId);
        JsonDataConfig.teacherdetail(params, new TeacherDetailLoadListener(this));
    }

    /**
     * Keeps attended and the follow button in step: followed shows a gray "已关注", otherwise a blue
     * "关注ta".
     */
    final void setAttentionState(boolean b) {
        // attended is set first, so a later finishWithAttention returns the state the button
        // shows.
        attended = b;
        if (b) {
            attentionButton.setBackgroundResource(R.drawable.retangle_60_gray);
            attentionButton.setText("已关注");
        } else {
            attentionButton.setBackgroundResource(R.drawable.retangle_60_blue);
            attentionButton.setText("关注ta");
        }
    }

    final void finishWithAttention() {
        Intent intent = new Intent();
        // RESULT_OK is set even when the follow state never changed, so callers can read
        // "attention" after every exit that goes through here.
        intent.putExtra("attention", attended);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed and routed to finishWithAttention. Without this, the
            // default back handling would close the screen without setting the result.
            finishWithAttention();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
