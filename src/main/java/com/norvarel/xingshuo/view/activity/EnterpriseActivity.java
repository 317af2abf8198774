/*
 * Shows an enterprise's detail screen: header fields, follow state, room number, viewer count and
 * a tabbed pager of fragments. onCreate reads the "id" extra into enterpriseId. initViews then
 * binds every view and adds three tabs, and calls initListeners, which wires the clicks and
 * creates the EnterprisePresenter with this activity as its view. The presenter loads the detail
 * for that id, and showFragments and showEnterpriseDetail are the view methods that fill the
 * screen. onActivityResult updates the follow label or reloads the detail depending on the request
 * code, and forwards every result to the Umeng share API.
 */
package com.norvarel.xingshuo.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.EnterpriseDetailinfo;
import com.norvarel.xingshuo.presenter.EnterprisePresenter;
import com.norvarel.xingshuo.v.adapter.FragmentListPagerAdapter;
import com.norvarel.xingshuo.ui.listener.EnterpriseDetailView;
import com.norvarel.xingshuo.ui.listener.PlaybackStateView;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.widget.CustomViewPager;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class EnterpriseActivity extends BaseActivity implements View.OnClickListener, PlaybackStateView, EnterpriseDetailView {

    /**
     * Starts as an empty string but is overwritten in onCreate by the intent's "id" extra, which
     * is null when the extra is absent; the same value is used for every detail load.
     */
    private String enterpriseId = "";
    LinearLayout backLayout;
    ImageView backLogo;
    TextView backName;
    AppBarLayout appBarLayout;
    LinearLayout openLayout;
    PercentTextView openStatus;
    LinearLayout shareLayout;
    LinearLayout callLayout;
    TabLayout tabLayout;
    CustomViewPager viewPager;
    LinearLayout timeLayout;
    PercentTextView liveTitle;
    ImageView icon;
    ConstraintLayout teacherBackground;
    CircleImageView teacherHead;
    PercentTextView teacherName;
    CircleImageView firstAvatar;
    CircleImageView secondAvatar;
    CircleImageView thirdAvatar;
    PercentTextView attentionText;
    LinearLayout buyClassLayout;
    PercentTextView timeText;
    ImageView lotteryImage;
    SmartRefreshLayout refreshLayout;
    GifImageView liveGif;
    PercentTextView contentText;
    LinearLayout commentLayout;
    PercentTextView classTitle;
    PercentTextView classPrice;
    PercentTextView classNum;
    PercentTextView classSubtitle;
    private ImageView classLogo;
    int tabMarginStart;
    int tabMarginEnd;

    EnterprisePresenter presenter;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_enterprise);
        enterpriseId = getIntent().getStringExtra("id");
        AppLog.logError("###id", enterpriseId);
        // Must run after setContentView, because every findViewById in it searches that layout; it
        // ends by calling initListeners, so the presenter exists only once all fields are bound.
        initViews();
    }

    @Override
    public void initViews() {
        openStatus = (PercentTextView) findViewById(R.id.openc);
        openLayout = (LinearLayout) findViewById(R.id.open);
        teacherName = (PercentTextView) findViewById(R.id.teachername);
        firstAvatar = (CircleImageView) findViewById(R.id.head1);
        secondAvatar = (CircleImageView) findViewById(R.id.head2);
        thirdAvatar = (CircleImageView) findViewById(R.id.head3);
        attentionText = (PercentTextView) findViewById(R.id.attention);
        teacherHead = (CircleImageView) findViewById(R.id.teacherhead);
        teacherBackground = (ConstraintLayout) findViewById(R.id.teacherbg);
        viewPager = (CustomViewPager) findViewById(R.id.cvp);
        timeLayout = (LinearLayout) findViewById(R.id.timell);
        liveTitle = (PercentTextView) findViewById(R.id.livetitle);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbarlayout);
        tabLayout = (TabLayout) findViewById(R.id.tabl);
        backLayout = (LinearLayout) findViewById(R.id.back);
        backLogo = (ImageView) findViewById(R.id.backlogo);
        backName = (TextView) findViewById(R.id.backname);
        shareLayout = (LinearLayout) findViewById(R.id.sharell);
        callLayout = (LinearLayout) findViewById(R.id.call);
        buyClassLayout = (LinearLayout) findViewById(R.id.buyclassll);
        classTitle = (PercentTextView) findViewById(R.id.classtitle);
        classPrice = (PercentTextView) findViewById(R.id.classprice);
        classNum = (PercentTextView) findViewById(R.id.classnum);
        classLogo = (ImageView) findViewById(R.id.classlogo);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshlayout);
        commentLayout = (LinearLayout) findViewById(R.id.commentll);
        classSubtitle = (PercentTextView) findViewById(R.id.classtitless);
        timeText = (PercentTextView) findViewById(R.id.time);
        icon = (ImageView) findViewById(R.id.iv);
        lotteryImage = (ImageView) findViewById(R.id.lotteryiv);
        liveGif = (GifImageView) findViewById(R.id.livegif);
        contentText = (PercentTextView) findViewById(R.id.content);

        // The listener is added before the tabs so that selecting the first tab through
        // addTab(..., true) already reaches it.
        tabLayout.addOnTabSelectedListener(new EnterpriseTabListener(this));
        tabLayout.addTab(tabLayout.newTab(),true);
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        initListeners();
    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        teacherBackground.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        firstAvatar.setOnClickListener(this);
        secondAvatar.setOnClickListener(this);
        thirdAvatar.setOnClickListener(this);
        classNum.setOnClickListener(this);
        buyClassLayout.setOnClickListener(this);

        // Created only after every view field is bound, then loadDetail is called with the id from
        // onCreate; onClick and onActivityResult both use this field, so it must exist before any
        // click or result arrives.
        presenter = new EnterprisePresenter(this,this);
        presenter.loadDetail(enterpriseId);
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        refreshLayout.a(new EnterpriseRefreshListener(this));
    }

    @Override
    public void onClick(View v) {
        presenter.onClick(v);
    }

    @Override
    public void showFragments(List<Fragment> fragments) {
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps up to two pages on each side of the current one alive, so with three
        // fragments none of them is destroyed while swiping.
        viewPager.setOffscreenPageLimit(2);
        // setupWithViewPager rebuilds the tab list from the adapter, replacing the three tabs
        // added in initViews, which is why the titles are set only after this call.
        tabLayout.setupWithViewPager(viewPager);

        // Tabs 0 and 1 are labelled by hand, so the list must hold at least two fragments; any
        // further tab keeps the title the adapter gives it.
        tabLayout.getTabAt(0).setText("记录");
        tabLayout.getTabAt(1).setText("介绍");
        // Posted to the tab layout's message queue, so EnterpriseLoadRunnable runs after this
        // method has returned and the new tabs are attached.
        tabLayout.post(new EnterpriseLoadRunnable(this));
    }

    @Override
    public void showEnterpriseDetail(EnterpriseDetailinfo info) {
        teacherName.setText(info.getCompany_name());
        // Only the exact string "0" shows the follow prompt; any other value, null included, shows
        // the followed label.
        if (TextUtils.equals("0", info.getIs_follow()))
            attentionText.setText("去关注");
        else
            attentionText.setText("已关注");

        classTitle.setText(info.getCompany_name());
        classPrice.setText("房间号  " + info.getRoom_id());
        // The count is shown with a 人 suffix, e.g. 12 becomes "12人".
        classNum.setText(info.getUser_count() + "人");

        // The same picture URL fills both the class logo and the header avatar.
        Glide.with(this)
                .load(info.getPicture())
                .into(classLogo);
        Glide.with(this)
                .load(info.getPicture())
                .into(teacherHead);
        // Avatars load only when exactly three URLs arrive; a list of two or four, or none, leaves
        // all three image views as they were.
        if (info.getLase_three_avatar() != null && info.getLase_three_avatar().size() == 3) {
            Glide.with(this).load(info.getLase_three_avatar().get(0)).into(firstAvatar);
            Glide.with(this).load(info.getLase_three_avatar().get(1)).into(secondAvatar);
            Glide.with(this).load(info.getLase_three_avatar().get(2)).into(thirdAvatar);
        }
        // The buy-class bar is visible only while live status is the string "1"; any other value
        // or null hides it with GONE, so it takes no space.
        if ("1".equals(info.getLive_status()))
            buyClassLayout.setVisibility(View.VISIBLE);
        else
            buyClassLayout.setVisibility(View.GONE);

        // An empty or null token shows the public label, and any non-empty token shows the private
        // label.
        if (TextUtils.isEmpty(info.getToken()))
            openStatus.setText("公开");
        else
            openStatus.setText("私密");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 20000 with RESULT_OK sets the follow label from the returned "attention" flag; a
        // missing flag counts as false and shows the follow prompt.
        if (requestCode == 20000 && resultCode == Activity.RESULT_OK) {
            if (data.getBooleanExtra("attention", false))
                attentionText.setText("已关注");
            else
                attentionText.setText("去关注");
        }
        // Request 10000 reloads the whole detail for any result code, so every field on the screen
        // is refreshed.
        if (requestCode == 10000) {
            presenter.loadDetail(enterpriseId);
        }

        // Every result, including the ones handled above, is also passed to the Umeng share API so
        // its own flows receive it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // Reaches the tab strip through reflection to give every tab equal width and the given margins.
    public void setTabMargins(TabLayout tabLayout, int leftDip, int rightDip) {
        // The field is looked up on the runtime class of the layout passed in, and the strip it
        // holds is the LinearLayout whose children are the tab views.
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Dip values become pixels through the system display metrics and are truncated, e.g. 10
        // dip at density 2.75 gives 27.5, stored as 27.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so each tab's size comes only from the weighted params and the
            // margins.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the space left after margins equally, e.g. three tabs
            // with 20-pixel margins on each side in a 900-pixel strip get (900 − 120) / 3 = 260
            // pixels each.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Both PlaybackStateView callbacks touch only refreshLayout: k() runs only when n() is true,
     * and l() only when o() is true.
     */
    @Override
    public void onPlayStarted() {
        if (refreshLayout.n())
            refreshLayout.k();
    }

    @Override
    public void onPlayStopped() {
        if (refreshLayout.o())
            refreshLayout.l();
    }
}
