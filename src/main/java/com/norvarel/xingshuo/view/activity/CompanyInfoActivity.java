/*
 * Shows a company's profile with a collapsing header, a follow button and two tabs: a live-room
 * course list and a web page fragment. initViews builds the two fragments with the company id,
 * wires a TabSwitcher to the ViewPager, and ends in bindListeners, which attaches listeners and
 * fires the company info request. Following goes through JsonDataConfig.attention, guarded by a
 * login check, an empty-id check and the requesting flag. Leaving by the back views or the back
 * key returns attentionState as a RESULT_OK result.
 */
package com.norvarel.xingshuo.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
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
import com.norvarel.xingshuo.ui.fragment.CompanyLiveRoomFragment;
import com.norvarel.xingshuo.ui.fragment.EnterpriseWebFragment;
import com.norvarel.xingshuo.v.adapter.FragmentListPagerAdapter;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.TabSwitcher;
import com.norvarel.xingshuo.view.widget.CustomViewPager;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyInfoActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        // companyId comes from the "id" extra and is passed to both fragments, the follow request
        // and the info request.
        companyId = getIntent().getStringExtra("id");
        AppLog.logError("####00", companyId);
        initViews();
    }
    ImageView backLogo;
    TextView backName;
    AppBarLayout appBarLayout;
    CircleImageView avatar;
    PercentTextView redSendName;
    PercentTextView courseCount;
    PercentTextView fansCount;
    PercentTextView focusCount;
    PercentTextView bookCount;
    PercentTextView attentionButton;

    PercentTextView courseList;
    PercentTextView teacherInfo;

    View courseView;
    View teacherView;

    SmartRefreshLayout refreshLayout;
    CustomViewPager viewPager;
    int currentTab;
    @Override
    public void initViews() {
        AppLog.logError("aaaaa", companyId);
        backLogo = (ImageView) findViewById(R.id.backlogo);
        backName = (TextView) findViewById(R.id.backname);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbarlayout);
        avatar = (CircleImageView) findViewById(R.id.circleImageView);
        redSendName = (PercentTextView) findViewById(R.id.redsendname);
        courseCount = (PercentTextView) findViewById(R.id.course);
        fansCount = (PercentTextView) findViewById(R.id.fans);
        focusCount = (PercentTextView) findViewById(R.id.focus);
        bookCount = (PercentTextView) findViewById(R.id.book);
        attentionButton = (PercentTextView) findViewById(R.id.attention);
        courseList = (PercentTextView) findViewById(R.id.courserlist);
        teacherInfo = (PercentTextView) findViewById(R.id.teacherinfo);
        courseView = findViewById(R.id.courseview);
        teacherView = findViewById(R.id.teacherview);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refesh);
        viewPager = (CustomViewPager) findViewById(R.id.vp);

        //TAB切换控制
        int[] tabcolors = new int[]{R.color.blue, R.color.textcolor};
        // These lists are parallel: index 0 is the course tab and index 1 the teacher tab,
        // matching the order fragments are added below, so each tab lines up with its ViewPager
        // page.
        List<View> linearTabItems = new ArrayList<>();
        linearTabItems.add(courseView);
        linearTabItems.add(teacherView);
        List<View> linearTabTexts = new ArrayList<>();
        // The same two text views are passed both as tab texts and as tab counters.
        List<PercentTextView> tabCounters = new ArrayList<>();
        tabCounters.add(courseList);
        tabCounters.add(teacherInfo);
        linearTabTexts.add(courseList);
        linearTabTexts.add(teacherInfo);
        List<Fragment> fragmentList = new ArrayList<>();

            // The course fragment gets the company id plus a page listener that holds this
            // activity.
            courseFragment = new CompanyLiveRoomFragment();
            Bundle b = new Bundle();
            b.putString("id", companyId);
            courseFragment.setListener(new CompanyInfoPageListener(this));
            courseFragment.setArguments(b);
            fragmentList.add(courseFragment);
            teacherFragment = new EnterpriseWebFragment();
            Bundle b1 = new Bundle();
            b1.putString("id", companyId);
            // The web fragment receives the same id plus a fixed type of "5".
            b1.putString("type", "5");
            AppLog.logError("######@@@", companyId);
            teacherFragment.setArguments(b1);

            fragmentList.add(teacherFragment);

        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList));

        // TabSwitcher is created after the pager has its adapter, and init runs before the
        // selection listener is attached.
        TabSwitcher tabSwitcher = new TabSwitcher(this, tabcolors, linearTabItems,
                viewPager, linearTabTexts, tabCounters);
        tabSwitcher.init();
        tabSwitcher.setOnTabSelectedListener(new CompanyInfoTabListener(this));
        bindListeners();
    }

    CompanyLiveRoomFragment courseFragment;
    EnterpriseWebFragment teacherFragment;
    @Override
    public void bindListeners() {
        appBarLayout.addOnOffsetChangedListener(new CompanyInfoOffsetListener(this));
        refreshLayout.a(new CompanyRefreshListener(this));
        backLogo.setOnClickListener(this);
        backName.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        // The info request is sent only after all views and listeners are in place, so its
        // callback can update them.
        loadCompanyInfo();
    }
    /**
     * Sent back to the caller on exit; setAttentionState keeps it in step with the button.
     */
    boolean attentionState;// true 已关注，false 未关注
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backname:
            case R.id.backlogo:
                // Both back views return the current follow state as a RESULT_OK result before
                // closing.
                Intent intent = new Intent();
                intent.putExtra("attention", attentionState);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.attention:
                // A logged-out user is sent to LoginActivity, and no request is made.
                if (LoginChecker.needLogin(this)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }

                if (TextUtils.isEmpty(companyId)) {
                    return;
                }
                // While requesting is true, further taps return early, so only one follow request
                // is in flight; nothing in this class resets it.
                if (requesting) {
                    return;
                }
                requesting = true;
                // The loading dialog is created once and reused on later taps.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                }
                loadingDialog.show();
                //关注
                Map<String, String> params = new HashMap<>();
                params.put("anchor_id", companyId);
                JsonDataConfig.attention(this, params, new CompanyDataCallback(this));

                break;
        }
    }
    /**
     * Sets the field and the button together: true gives the gray background with 已关注, false the
     * blue background with 关注ta.
     */
    final void setAttentionState(boolean b) {
        attentionState = b;
        if (b) {
            attentionButton.setBackgroundResource(R.drawable.retangle_60_gray);
            attentionButton.setText("已关注");
        } else {
            attentionButton.setBackgroundResource(R.drawable.retangle_60_blue);
            attentionButton.setText("关注ta");
        }

    }
    boolean requesting;
    LoadingDialog loadingDialog;
    String companyId;

    /**
     * Sends the saved token and company_id; CompanyTeacherCallback receives the result with a
     * reference to this activity.
     */
    public void loadCompanyInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("UserToken", SaveInfo.getToken(this));
        params.put("company_id", companyId);
        JsonDataConfig.companyinfo(params, new CompanyTeacherCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the same attention result as the back views.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("attention", attentionState);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
