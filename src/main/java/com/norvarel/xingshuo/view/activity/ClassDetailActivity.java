/*
 * Shows one course's detail page. onCreate reads the course id and type from the launching Intent,
 * binds every view, builds three tabs and a rotating notice strip, then creates a
 * LiveClassDetailPresenter and asks it to load the course. The presenter answers through the
 * ClassDetailView and PlaybackStateView callbacks, which fill in text and images, set which buy,
 * share and teacher panels are visible, and drive a live countdown and the collection icon. Every
 * click this activity receives goes straight to presenter.onClick. Results from launched screens
 * either reload the course or update single views. The countdown timer is cancelled on each new
 * detail load and in onDestroy.
 */
package com.norvarel.xingshuo.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.ClassDetailInfo;
import com.norvarel.xingshuo.presenter.LiveClassDetailPresenter;
import com.norvarel.xingshuo.ui.listener.ClassDetailView;
import com.norvarel.xingshuo.ui.listener.PlaybackStateView;
import com.norvarel.xingshuo.v.adapter.FragmentListPagerAdapter;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.CountdownHelper;
import com.norvarel.xingshuo.view.widget.CustomViewPager;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ClassDetailActivity extends BaseActivity implements View.OnClickListener, PlaybackStateView, ClassDetailView {
    LinearLayout callLayout;
    CircleImageView head1;
    CircleImageView head2;
    CircleImageView head3;
    LinearLayout backLayout;
    LinearLayout livingLayout;
    ImageView playIv;
    PercentTextView classPrice;
    PercentTextView classNum;
    PercentTextView classTitle;
    LinearLayout buyClassLayout;
    LinearLayout likeLayout;
    ImageView likeLogo;
    PercentTextView likeName;
    PercentTextView watchText;
    private ImageView classLogo;
    LinearLayout commentLayout;
    LinearLayout timeLayout;
    PercentTextView liveTitle;
    PercentTextView alertText;
    PercentTextView dayText;
    PercentTextView hourText;
    PercentTextView minText;
    PercentTextView secondText;
    SmartRefreshLayout refreshLayout;
    TabLayout tabLayout;
    AppBarLayout appBarLayout;
    CustomViewPager viewPager;
    PercentTextView classTitleLess;
    CircleImageView teacherHead;
    PercentTextView teacherName;
    PercentTextView attentionText;
    ConstraintLayout teacherBg;
    LiveClassDetailPresenter presenter;
    LinearLayout buyLayout;
    PercentTextView buyText;
    PercentTextView timeText;
    GifImageView liveGif;
    ImageView ivImage;
    ImageView shareHelpIv;
    TextView vipName;
    ConstraintLayout vipLayout;
    PercentTextView shareContent;
    PercentTextView contentText;
    LinearLayout teacherShareInstructions;
    LinearLayout teacherShareLayout;
    LinearLayout teacherShare;
    TextView shareTitle;
    ViewFlipper noticeFlipper;
    LinearLayout buyBottom;
    LinearLayout noBuyBottom;
    ImageView shareIv;
    LinearLayout shareLayout;
    TextView backName;
    ImageView backLogo;
    ImageView lotteryIv;
    LinearLayout shareMoney;
    /**
     * Holds 34 three-digit prefixes that the notice strip draws from at random, so randomInt(0,
     * 33) reaches every index.
     */
    private static String[] phonePrefixes = {
            "134", "135", "136", "137", "138", "139", "147", "150", "151", "152", "157", "158", "159", "178", "182", "183", "184", "187", "188",
            "130", "131", "132", "155", "156", "185", "186", "145", "176",
            "133", "153", "177", "180", "181", "189"
    };
    /**
     * Holds "" only until onCreate replaces it with the "id" extra, which getStringExtra returns
     * as null when absent; the value is passed unchanged to every loadClassDetail call.
     */
    String classId = "";
    private String classType = "";
    /**
     * Read only in onActivityResult, where a value of 2 after request 1000 makes the presenter
     * refresh tab 2; nothing in this class assigns it.
     */
    int payState;
    /**
     * Mirrors the course's collected state: set from is_collection on each detail load and flipped
     * by setFollowed, which relies on it to choose the toast and the icon.
     */
    boolean collected;
    private CountdownHelper countDownTimer;
    /**
     * Chooses the icon set that setFollowed uses: 1 picks the white heart drawables, and any other
     * value picks the black or blue ones; this class never assigns it.
     */
    int likeStyle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classdetail);
        // Both extras are read before initViews, because bindListeners inside it already loads the
        // course with classId.
        classId = getIntent().getStringExtra("id");
        classType = getIntent().getStringExtra("type");
        initViews();
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initViews() {
        shareMoney= (LinearLayout) findViewById(R.id.sharemoney);
        shareTitle = (TextView) findViewById(R.id.sharetitle);
        noticeFlipper = (ViewFlipper) findViewById(R.id.vif);
        shareIv = (ImageView) findViewById(R.id.share);
        shareHelpIv = (ImageView) findViewById(R.id.sharehelp);
        noBuyBottom = (LinearLayout) findViewById(R.id.nobuybottom);
        buyBottom = (LinearLayout) findViewById(R.id.buybottom);
        teacherShare = (LinearLayout) findViewById(R.id.teachershare);
        teacherShareInstructions = (LinearLayout) findViewById(R.id.teachershareinstructions);
        teacherShareLayout = (LinearLayout) findViewById(R.id.teachersharell);
        buyText = (PercentTextView) findViewById(R.id.buytv);
        vipLayout = (ConstraintLayout) findViewById(R.id.vipll);
        buyLayout = (LinearLayout) findViewById(R.id.buy);
        vipName = (TextView) findViewById(R.id.vipname);
        shareContent = (PercentTextView) findViewById(R.id.sharecontent);
        teacherName = (PercentTextView) findViewById(R.id.teachername);
        head1 = (CircleImageView) findViewById(R.id.head1);
        head2 = (CircleImageView) findViewById(R.id.head2);
        head3 = (CircleImageView) findViewById(R.id.head3);
        attentionText = (PercentTextView) findViewById(R.id.attention);
        teacherHead = (CircleImageView) findViewById(R.id.teacherhead);
        teacherBg = (ConstraintLayout) findViewById(R.id.teacherbg);
        viewPager = (CustomViewPager) findViewById(R.id.cvp);
        playIv = (ImageView) findViewById(R.id.play);
        timeLayout = (LinearLayout) findViewById(R.id.timell);
        liveTitle = (PercentTextView) findViewById(R.id.livetitle);
        dayText = (PercentTextView) findViewById(R.id.day);
        hourText = (PercentTextView) findViewById(R.id.hour);
        minText = (PercentTextView) findViewById(R.id.min);
        secondText = (PercentTextView) findViewById(R.id.second);
        alertText = (PercentTextView) findViewById(R.id.alart);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbarlayout);
        tabLayout = (TabLayout) findViewById(R.id.tabl);
        backLayout = (LinearLayout) findViewById(R.id.back);
        backLogo = (ImageView) findViewById(R.id.backlogo);
        backName = (TextView) findViewById(R.id.backname);
        likeLogo = (ImageView) findViewById(R.id.likelogo);
        likeLayout = (LinearLayout) findViewById(R.id.likell);
        shareLayout = (LinearLayout) findViewById(R.id.sharell);
        livingLayout = (LinearLayout) findViewById(R.id.living);
        callLayout = (LinearLayout) findViewById(R.id.call);
        likeName = (PercentTextView) findViewById(R.id.likename);
        buyClassLayout = (LinearLayout) findViewById(R.id.buyclassll);
        classTitle = (PercentTextView) findViewById(R.id.classtitle);
        classPrice = (PercentTextView) findViewById(R.id.classprice);
        classNum = (PercentTextView) findViewById(R.id.classnum);
        watchText = (PercentTextView) findViewById(R.id.watch);
        classLogo = (ImageView) findViewById(R.id.classlogo);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshlayout);
        commentLayout = (LinearLayout) findViewById(R.id.commentll);
        classTitleLess = (PercentTextView) findViewById(R.id.classtitless);
        timeText = (PercentTextView) findViewById(R.id.time);
        ivImage = (ImageView) findViewById(R.id.iv);
        lotteryIv = (ImageView) findViewById(R.id.lotteryiv);
        liveGif = (GifImageView) findViewById(R.id.livegif);
        contentText = (PercentTextView) findViewById(R.id.content);
        // The listener is attached before the tabs are added, so selecting the first tab on the
        // next line already reaches it; the three tabs match the three titles set later in
        // showTabs.
        tabLayout.addOnTabSelectedListener(new ClassDetailTabListener(this));
        tabLayout.addTab(tabLayout.newTab(), true);
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        bindListeners();

        // Fills the flipper with 20 one-line notices, each a masked number plus a whole amount
        // from 1 to 50: Math.random() * 50 + 1 lies in [1, 51) and the int cast truncates, so
        // 0.999 gives 50.
        for (int i = 0; i < 20; i++) {
            View v = LayoutInflater.from(this).inflate(R.layout.textv, null);
            TextView tv = (TextView) v.findViewById(R.id.tv);
            tv.setText(checkStartActivity() + " 刚刚获得" + (int) (Math.random() * 50 + 1) + "星币");
            noticeFlipper.addView(v);
        }
        noticeFlipper.startFlipping();
    }

    // Builds a random masked phone number such as "138****0421".
    public static String checkStartActivity() {
        int index = randomInt(0, phonePrefixes.length - 1);
        String first = phonePrefixes[index];
        String second=String.valueOf(randomInt(1,888)+10000).substring(1);
        // The suffix comes from randomInt(1, 9100) + 10000, i.e. 10001 to 19100, and substring(1)
        // drops the leading 1, so 10421 becomes "0421" and the suffix is always four digits with
        // leading zeros kept.
        String thrid=String.valueOf(randomInt(1,9100)+10000).substring(1);
        return first+"****"+thrid;
    }

    public static int randomInt(int min,int max){
        // Returns an integer from min to max inclusive: Math.random() is in [0, 1), so the product
        // stays below max - min + 1 and the cast truncates; for min 1 and max 9100 the result runs
        // from 1 to 9100. Assumes max >= min.
        int randomNum = (int) (min+Math.random()*(max-min+1));
        return randomNum;
    }


    @Override
    public void bindListeners() {
        shareIv.setOnClickListener(this);
        teacherShareLayout.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
        teacherShareInstructions.setOnClickListener(this);
        shareHelpIv.setOnClickListener(this);
        buyText.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        playIv.setOnClickListener(this);
        buyClassLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        watchText.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        teacherBg.setOnClickListener(this);
        likeLogo.setOnClickListener(this);
        likeName.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        lotteryIv.setOnClickListener(this);
        head1.setOnClickListener(this);
        head2.setOnClickListener(this);
        head3.setOnClickListener(this);
        classNum.setOnClickListener(this);
        // The presenter is created only after every click listener is set, and is asked for the
        // course at once, so classId must already be read when initViews runs.
        presenter = new LiveClassDetailPresenter(this, this);
        presenter.loadClassDetail(classId);
        appBarLayout.addOnOffsetChangedListener(new ClassDetailOffsetListener(this));
        refreshLayout.a(new ClassDetailRefreshListener(this));
    }

    @Override
    public void showTabs(List<Fragment> fragments) {
        // Called with the tab fragments. setupWithViewPager rebuilds the tabs from this adapter,
        // replacing the three added in initViews, so the titles have to be set after it.
        FragmentListPagerAdapter tabFragmentPagerAdapter = new FragmentListPagerAdapter
                (getSupportFragmentManager(), fragments);
        viewPager.setAdapter(tabFragmentPagerAdapter);
        // With three pages, a limit of 2 keeps every page's fragment alive while any one is shown,
        // so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        // getTabAt returns null for a missing index, so fragments must hold at least three
        // entries.
        tabLayout.getTabAt(0).setText("目录");
        tabLayout.getTabAt(1).setText("介绍");
        tabLayout.getTabAt(2).setText("评论");
        // The posted task runs from the main thread's message queue after this method returns,
        // once the new tabs are attached.
        tabLayout.post(new ClassDetailDelayedTask(this));
    }


    @Override
    public void setCurrentTab(int position) {

    }

    @Override
    public void showClassDetail(ClassDetailInfo info) {
        AppLog.logError("setclasssdetial", "setClassDetailData");
        teacherName.setText(info.getTeacher_name());
        // is_follow "0" means not followed; any other value, including null, shows the followed
        // label.
        if (TextUtils.equals("0", info.getIs_follow())) {
            attentionText.setText("去关注");
        } else {
            attentionText.setText("已关注");
        }
        classTitle.setText(info.getTitle());
        classTitleLess.setText(info.getCheck_live_title());
        classNum.setText(info.getStudy_number() + "人学习过");
        Glide.with(this).load(info.getThumb()).into(classLogo);
        Glide.with(this).load(info.getTeacher_avatar()).into(teacherHead);
        // The three small avatars are filled only when exactly three URLs arrive; any other count
        // leaves them unchanged.
        if (info.getUser_avatars() != null && info.getUser_avatars().size() == 3) {
            Glide.with(this).load(info.getUser_avatars().get(0)).into(head1);
            Glide.with(this).load(info.getUser_avatars().get(1)).into(head2);
            Glide.with(this).load(info.getUser_avatars().get(2)).into(head3);
        }
        buyText.setText(info.getPrice() + "星币   直接购买");
        // rebate must be numeric text, because parseFloat throws on null or non-numbers. For "2.5"
        // the share-help icon shows and the title names 2.5 coins; for "0" the icon hides.
        if (Float.parseFloat(info.getRebate()) > 0) {
            shareHelpIv.setVisibility(View.VISIBLE);
            shareTitle.setText("福利来了~分享该课程可得" + info.getRebate() + "星币");
        } else {
            shareHelpIv.setVisibility(View.GONE);
            shareTitle.setText("机会来了，想和她成为同学吗？分享一起学");
        }
        if ("-1".equals(info.getVip_level())) {
            vipLayout.setVisibility(View.GONE);
        } else {
            vipLayout.setVisibility(View.VISIBLE);
            vipName.setText(info.getVip_level_name());
        }
        // Calling equals on the stored uid requires it to be non-null. When it matches the teacher
        // id, both purchase bars hide and only the teacher share panel shows; otherwise is_buy "1"
        // shows the bought bar, and any other value shows the buy bar.
        if (SaveInfo.getUid(this).equals(info.getTeacher_id())) {
            shareMoney.setVisibility(View.GONE);
            buyBottom.setVisibility(View.GONE);
            noBuyBottom.setVisibility(View.GONE);
            teacherShare.setVisibility(View.VISIBLE);
        } else {
            shareMoney.setVisibility(View.VISIBLE);
            teacherShare.setVisibility(View.GONE);
            if ("1".equals(info.getIs_buy())) {
                callLayout.setVisibility(View.VISIBLE);
                buyClassLayout.setVisibility(View.GONE);
                alertText.setVisibility(View.GONE);
                buyText.setVisibility(View.GONE);
                buyBottom.setVisibility(View.VISIBLE);
                noBuyBottom.setVisibility(View.GONE);
                // A bought course that is live right now also shows the live badge and the play
                // button.
                if ("1".equals(info.getLive_status())) {
                    buyClassLayout.setVisibility(View.GONE);
                    livingLayout.setVisibility(View.VISIBLE);
                    playIv.setVisibility(View.VISIBLE);
                }
            } else {
                buyBottom.setVisibility(View.GONE);
                noBuyBottom.setVisibility(View.VISIBLE);
            }
        }
        // Because of short-circuiting, last_live_date is parsed only when the course is not live;
        // 0 or less also hides the countdown, and non-numeric text throws.
        if ("1".equals(info.getLive_status()) || Long.parseLong(info.getLast_live_date()) <= 0) {
            timeLayout.setVisibility(View.GONE);
        } else {
            timeLayout.setVisibility(View.VISIBLE);
            liveTitle.setText(info.getLast_live_title());
            // Cancelling the earlier timer leaves only one countdown running when the presenter
            // reloads the course, for example after request 1002 or 10000 returns.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // last_live_date is treated as seconds and multiplied to milliseconds, with a 1000 ms
            // step: "3600" becomes 3,600,000.
            countDownTimer = new CountdownHelper(Long.parseLong(info.getLast_live_date()) * 1000, 1000);
            countDownTimer.setListener(new ClassDetailCountdownListener(this));
            countDownTimer.start();
        }
        if ("1".equals(info.getIs_collection())) {
            collected = true;
            likeLogo.setBackgroundResource(R.drawable.like_withe);
        } else {
            collected = false;
            likeLogo.setBackgroundResource(R.drawable.like_withe_no);
        }
    }

    @Override
    public void setFollowed(boolean followed) {
        // The followed argument is ignored. The method toggles collected, so each call has to
        // match one completed collect or uncollect, and the toast reports the new state.
        if (collected) {
            collected = false;
            AppLog.showToast(this, "取消收藏成功！");
            // likeStyle 1 keeps the white icons that showClassDetail uses; other values use black
            // for not collected and blue for collected.
            if (likeStyle == 1) {
                likeLogo.setBackgroundResource(R.drawable.like_withe_no);
            } else {
                likeLogo.setBackgroundResource(R.drawable.like_black);
            }
        } else {
            collected = true;
            AppLog.showToast(this, "收藏成功！");
            if (likeStyle == 1) {
                likeLogo.setBackgroundResource(R.drawable.like_withe);
            } else {
                likeLogo.setBackgroundResource(R.drawable.like_blue);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    // Sets equal-width tabs with the given left/right margins (in dp) via the private tab strip.
    public void setTabPadding(TabLayout tabLayout, int left, int right) {
        // Requires the TabLayout class to declare a field named slidingTabIndicator that holds a
        // LinearLayout; the catch blocks only print the stack trace and let the method continue.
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

        int leftDip = left;
        // Converts dp to pixels with the system display metrics: at density 3.0, 10 dp becomes 30
        // px.
        int left_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());

        int rightDip = right;
        int right_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives each tab an equal share of the strip, and the dp margins
            // sit on each side after its padding is cleared.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left_px;
            params.rightMargin = right_px;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        presenter.onClick(v);
    }


    @Override
    public void onPlayStarted() {
        if (refreshLayout.n()) {
            refreshLayout.k();
        }
    }

    @Override
    public void onPlayStopped() {
        if (refreshLayout.o()) {
            refreshLayout.l();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 with RESULT_OK refreshes tab 2 only when payState is 2.
        if (requestCode == 1000&&resultCode==RESULT_OK) {
            if (payState==2){
                presenter.refreshTab(2);
            }
        }
        // Request 1002 with RESULT_OK reloads the course and tells the presenter the course is
        // bought.
        if (requestCode == 1002&&resultCode==RESULT_OK) {
            presenter.loadClassDetail(classId);
            presenter.setBuyState(true);
        }
        if (requestCode == 20000 && resultCode == RESULT_OK) {
            // data is read only after RESULT_OK; getBooleanExtra defaults to false, so a missing
            // "attention" extra shows the not-followed label.
            if (data.getBooleanExtra("attention", false)) {
                attentionText.setText("已关注");
            } else {
                attentionText.setText("去关注");
            }
        }

        // Request 10000 reloads the course whatever the result code, including a cancel.
        if (requestCode == 10000) {
            presenter.loadClassDetail(classId);

        }
        // Every result, for any request code, is also passed to UMShareAPI after the branches
        // above, which its share callbacks need.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setStudentCount(int studentcount){

    }
}
