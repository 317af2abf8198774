/*
 * Builds the course video screen: onCreate reads the course id from the launching intent, measures
 * the display, finds the views and hands the id to ClassVideoDetailPresenter, which calls back
 * into the ClassDetailView, PlaybackStateView and MediaPlayerView methods here to fill the header,
 * the episode strip and the tabs and to show playback state. Every click registered in
 * setListeners goes through onClick to the presenter. The episode strip is backed by classBeans
 * and selectedIndex, and setCurrentTab and setStudentCount read classDetail, so showClassDetail
 * must have run before either is called. onResume and onPause resume and pause playback and take
 * and drop the wake lock, and onActivityResult reloads or patches the screen when other screens
 * return.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.ClassDetailInfo;
import com.norvarel.xingshuo.m.bean.Classbean;
import com.norvarel.xingshuo.m.bean.MediaPlayerInfo;
import com.norvarel.xingshuo.m.bean.Mediainfo;
import com.norvarel.xingshuo.presenter.ClassVideoDetailPresenter;
import com.norvarel.xingshuo.v.adapter.ClassNumAdapter;
import com.norvarel.xingshuo.v.adapter.FragmentListPagerAdapter;
import com.norvarel.xingshuo.ui.listener.ClassDetailView;
import com.norvarel.xingshuo.ui.listener.MediaPlayerView;
import com.norvarel.xingshuo.ui.listener.PlaybackStateView;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.widget.CustomViewPager;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Course video detail screen: a player on top, a horizontal episode strip, and three tabs. It acts
 * as the view for ClassVideoDetailPresenter, which receives every click.
 */
public class ClassVideoDetailActivity extends BaseActivity implements
        View.OnClickListener, PlaybackStateView, ClassDetailView, MediaPlayerView {

    /**
     * Its maximum, progress and secondary progress are written only by setMaxProgress, setVolume
     * and setSpeed; user drags are reported to ClassVideoSeekListener.
     */
    private SeekBar progressBar;
    private TextView currentPositionText, totalDurationText;
    private LinearLayout bottomLayout;
    /**
     * Written only by setLooping; showClassDetail reads it and shows the startIv2 overlay only
     * while it is false.
     */
    private boolean isPlaying;
    AppBarLayout appBarLayout;
    private TextView extraText, shareTitleTv;
    private ViewFlipper viewFlipper;
    private ImageView screenIv, playIv, provedIv;
    LinearLayout backLayout, likeLayout, userLL, timeLayout, callLayout, buyBottomLayout, noBuyBottomLayout, shareLayout, commentLayout, shareMoneyLayout, teacherShareLayout, teacherShareInstructionsLayout, teacherShareTipLayout;
    PercentTextView classTitle, classNum, classPrice, teacherName, likeName, buyClassText, attentionText, liveTitle, shareContent;
    ImageView backLogoIv, likeIv, classLogo, startIv, startIv2, startIv3, buyIv, lotteryIv, shareIv, shareHelpIv;
    TextView vipName, backNameTv;
    ConstraintLayout teacherBgLayout, videoBottomLayout, vipLayout;
    private RelativeLayout topLayout;
    CircleImageView teacherHead, avatar1, avatar2, avatar3;
    RecyclerView videoList;
    TXCloudVideoView playerView;
    SmartRefreshLayout refreshLayout;
    TabLayout tabLayout;
    CustomViewPager viewPager;
    /**
     * Starts empty and is replaced in onCreate by the "id" extra, which is null when the intent
     * lacks it; it is the key passed to every loadClassDetail call.
     */
    private String classId = "";
    ClassVideoDetailPresenter presenter;
    /**
     * Set from the loaded detail in showClassDetail and flipped by setFollowed; it decides which
     * like icon is shown and which toast appears.
     */
    private boolean isCollected;
    ClassDetailInfo classDetail;
    PercentTextView titleText;
    /**
     * One entry per episode, named "1", "2", and so on. The same list object is handed to
     * ClassNumAdapter in initViews, and setCurrentTab clears and refills it rather than replacing
     * it, so notifyDataSetChanged is enough to refresh the strip.
     */
    List<Classbean> classBeans;
    /**
     * selectedIndex is the highlighted episode, with -1 meaning none yet, which makes
     * setCurrentTab pick episode 0 and start it; pendingAction is read only when request 1000
     * returns, where the value 2 reopens page 2.
     */
    int pendingAction, selectedIndex = -1;
    /**
     * A value of 1 selects the white like icons in setFollowed; any other value selects the black
     * and blue pair.
     */
    private int likeTheme = 1;
    ClassNumAdapter classSelectAdapter;
    /**
     * Measured once in onCreate; onConfigurationChanged sizes the player from screenWidth in both
     * orientations.
     */
    private int screenWidth, screenHeight;
    /**
     * Full wake lock, created only when the power service is available; acquired in onResume and
     * released in onPause, so the screen stays on while the screen is in the foreground.
     */
    private PowerManager.WakeLock wakeLock;


    /**
     * 随机生成一个中间打码的手机号
     */
    public static String generateMaskedPhone() {
        // randomInt's bounds are inclusive, so the index spans 0 to length - 1 and every prefix
        // can be drawn.
        String prefix = phonePrefixes[randomInt(0, phonePrefixes.length - 1)];

        String middleFour = String.valueOf(randomInt(1, 888) + 10000).substring(1);

        // Adding 10000 and dropping the leading digit zero-pads to four characters: a draw of 42
        // gives 10042, which becomes "0042", and the top draw of 9100 gives "9100".
        String lastFour = String.valueOf(randomInt(1, 9100) + 10000).substring(1);


        // For example, prefix "134" and a draw of 42 give "134****0042".
        return prefix + "****" + lastFour;
    }


    /**
     * 返回随机整数
     *
     * @return min 到  max 之间的随机整数，包含min和max
     */
    public static int randomInt(int min, int max) {
        // The product lies in [0, max - min + 1), and the cast truncates it. With min 1 and max
        // 888, a random value of 0.9999 gives 888.9 and then 888, and 0.0 gives 1, so both ends
        // can occur.
        return (int) (Math.random() * (max - min + 1) + min);
    }

    /**
     * Static initializers run when the class is initialized, before any static method can be
     * called, so generateMaskedPhone always finds this array filled even though it is declared
     * below.
     */
    private static String[] phonePrefixes = "134,135,136,137,138,139,147,150,151,152,157,158,159,178,182,183,184,187,188,130,131,132,155,156,185,186,145,176,133,153,177,180,181,189".split(",");


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classvideodetail);
        // Optional wake lock; onResume and onPause check it for null before acquiring or releasing
        // it.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
        classId = getIntent().getStringExtra("id");
        // These metrics reflect the orientation at creation time and are not re-read when the
        // screen later rotates.
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Must exist before initViews, because the episode adapter is built around this list
        // there.
        classBeans = new ArrayList<>();
        // initViews ends by calling setListeners, which creates the presenter and starts the first
        // detail load.
        initViews();
    }


    @Override
    public void initViews() {
        viewFlipper = findViewById(R.id.vif);
        shareIv = findViewById(R.id.share);
        shareTitleTv = findViewById(R.id.sharetitle);
        shareHelpIv = findViewById(R.id.sharehelp);
        teacherShareLayout = findViewById(R.id.teachershare);
        teacherShareInstructionsLayout = findViewById(R.id.teachershareinstructions);
        teacherShareTipLayout = findViewById(R.id.teachersharell);
        shareMoneyLayout = findViewById(R.id.sharemoney);
        buyBottomLayout = findViewById(R.id.buybottom);
        noBuyBottomLayout = findViewById(R.id.nobuybottom);
        vipLayout = findViewById(R.id.vipll);
        vipName = findViewById(R.id.vipname);
        shareContent = findViewById(R.id.sharecontent);
        playIv = findViewById(R.id.playe);
        callLayout = findViewById(R.id.call);
        videoBottomLayout = findViewById(R.id.videobottom);
        provedIv = findViewById(R.id.proved);
        topLayout = findViewById(R.id.top);
        startIv = findViewById(R.id.start);
        buyIv = findViewById(R.id.buyiv);
        startIv2 = findViewById(R.id.start2);
        startIv3 = findViewById(R.id.start3);
        screenIv = findViewById(R.id.screen);
        bottomLayout = findViewById(R.id.bottom);
        buyClassText = findViewById(R.id.buyclassll);
        progressBar = findViewById(R.id.progress);
        currentPositionText = findViewById(R.id.currentPosition);
        totalDurationText = findViewById(R.id.totalDuration);
        teacherName = findViewById(R.id.teachername);
        avatar1 = findViewById(R.id.head1);
        avatar2 = findViewById(R.id.head2);
        avatar3 = findViewById(R.id.head3);
        attentionText = findViewById(R.id.attention);
        teacherHead = findViewById(R.id.teacherhead);
        teacherBgLayout = findViewById(R.id.teacherbg);
        viewPager = findViewById(R.id.cvp);
        playerView = findViewById(R.id.play);
        timeLayout = findViewById(R.id.timell);
        liveTitle = findViewById(R.id.livetitle);
        appBarLayout = findViewById(R.id.appbarlayout);
        tabLayout = findViewById(R.id.tabl);
        backLayout = findViewById(R.id.back);
        backLogoIv = findViewById(R.id.backlogo);
        backNameTv = findViewById(R.id.backname);
        likeIv = findViewById(R.id.likelogo);
        likeLayout = findViewById(R.id.likell);
        shareLayout = findViewById(R.id.sharell);
        likeName = findViewById(R.id.likename);
        classTitle = findViewById(R.id.classtitle);
        classPrice = findViewById(R.id.classprice);
        classNum = findViewById(R.id.classnum);
        classLogo = findViewById(R.id.classlogo);
        videoList = findViewById(R.id.videolist);
        refreshLayout = findViewById(R.id.refreshlayout);
        commentLayout = findViewById(R.id.commentll);
        lotteryIv = findViewById(R.id.lotteryiv);

        // The listener is added before the tabs, so the selection made by addTab(..., true) is
        // delivered to it; the three blank tabs are relabelled later by showTabs.
        tabLayout.addOnTabSelectedListener(new ClassVideoTabListener(this));
        tabLayout.addTab(tabLayout.newTab(), true);
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        // Item clicks go to ClassVideoItemListener, which receives this activity.
        classSelectAdapter = new ClassNumAdapter(classBeans, this);
        classSelectAdapter.setItemClickListener(new ClassVideoItemListener(this));
        // Horizontal, non-reversed list, so episode 1 sits at the left edge.
        videoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        videoList.setAdapter(classSelectAdapter);
        // This runs last because setListeners touches every field found above and creates the
        // presenter.
        setListeners();

        // Adds twenty rows, each showing a masked number from generateMaskedPhone and a whole
        // amount from 1 to 50 (1 + random * 50, truncated); startFlipping then cycles through
        // them.
        for (int i = 0; i < 20; i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.textv, null);
            ((TextView) inflate.findViewById(R.id.tv)).setText(generateMaskedPhone() + " 刚刚获得" + ((int) (1 + Math.random() * (50 - 1 + 1))) + "星币");
            viewFlipper.addView(inflate);
        }
        viewFlipper.startFlipping();

    }

    @Override
    public void setListeners() {
        // All of these views share this activity as their listener, and onClick forwards each
        // click unchanged to the presenter.
        vipLayout.setOnClickListener(this);
        shareHelpIv.setOnClickListener(this);
        teacherShareInstructionsLayout.setOnClickListener(this);
        teacherShareTipLayout.setOnClickListener(this);
        shareIv.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        provedIv.setOnClickListener(this);
        screenIv.setOnClickListener(this);
        playIv.setOnClickListener(this);
        playerView.setOnClickListener(this);
        startIv2.setOnClickListener(this);
        startIv3.setOnClickListener(this);
        buyIv.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        teacherBgLayout.setOnClickListener(this);
        likeIv.setOnClickListener(this);
        likeName.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        avatar1.setOnClickListener(this);
        avatar2.setOnClickListener(this);
        avatar3.setOnClickListener(this);
        classNum.setOnClickListener(this);
        classLogo.setOnClickListener(this);
        startIv.setOnClickListener(this);
        buyClassText.setOnClickListener(this);
        // This activity is passed in all three arguments. No click can arrive before onCreate
        // returns on the main thread, so the presenter exists before onClick first runs.
        presenter = new ClassVideoDetailPresenter(this, this, this);
        // Starts the first load, whose result comes back through showClassDetail and the other
        // view callbacks.
        presenter.loadClassDetail(classId);
        refreshLayout.a(new ClassVideoRefreshListener(this));
        // Drags on the progress bar are reported to ClassVideoSeekListener.
        progressBar.setOnSeekBarChangeListener(new ClassVideoSeekListener(this));
        // Hands the video surface to the presenter, which owns playback from here on.
        presenter.bindVideoView(playerView);

    }

    @Override
    public void onClick(View view) {
        // One dispatch point for every registered view; the presenter tells the views apart.
        presenter.onClick(view);
    }


    @Override
    public void showTabs(List<Fragment> listContent) {
        // Pages come in the order of listContent, and the labels below assume it holds at least
        // three fragments.
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), listContent);
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps two pages on each side of the current one alive, so all three tab
        // pages keep their state when the user switches between them.
        viewPager.setOffscreenPageLimit(2);
        // setupWithViewPager rebuilds the tabs from the pager adapter, so the labels and tags are
        // applied afterwards by index.
        tabLayout.setupWithViewPager(viewPager);
        TabLayout.Tab student = tabLayout.getTabAt(0);
        student.setTag("0");
        student.setText("选集");
        TabLayout.Tab class_introductio = tabLayout.getTabAt(1);
        class_introductio.setTag("1");
        class_introductio.setText("介绍");
        TabLayout.Tab comment = tabLayout.getTabAt(2);
        comment.setTag("2");
        comment.setText("评论");
        // ClassVideoDelayedTask is queued on the tab layout's message queue, so it runs on the UI
        // thread after this method returns.
        tabLayout.post(new ClassVideoDelayedTask(this));

    }


    @Override
    public void showClassDetail(ClassDetailInfo res) {
        AppLog.logDebug("setclasssdetial", "setClassDetailData");
        classDetail = null;
        classDetail = res;
        teacherName.setText(res.getTeacher_name());
        // Only the string "0" counts as not followed; any other value, including null, shows the
        // followed label.
        if (TextUtils.equals("0", res.getIs_follow())) {
            attentionText.setText("去关注");
        } else {
            attentionText.setText("已关注");

        }
        classTitle.setText(res.getTitle());
        classNum.setText(res.getStudy_number() + "人学习过");
        Glide.with(this).load(res.getThumb()).into(classLogo);
        Glide.with(this).load(res.getTeacher_avatar()).into(teacherHead);
        // Avatars are loaded only when exactly three are supplied; otherwise the three image views
        // keep whatever they already show.
        if (res.getUser_avatars() != null && res.getUser_avatars().size() == 3) {
            Glide.with(this).load(res.getUser_avatars().get(0)).into(avatar1);
            Glide.with(this).load(res.getUser_avatars().get(1)).into(avatar2);
            Glide.with(this).load(res.getUser_avatars().get(2)).into(avatar3);

        }
        if ("1".equals(res.getIs_collection())) {
            isCollected = true;
            likeIv.setBackgroundResource(R.drawable.like_withe);
        } else {
            isCollected = false;
            likeIv.setBackgroundResource(R.drawable.like_withe_no);
        }
        // Clears the state flag on every episode; setCurrentTab sets it again for free episodes
        // when the list is rebuilt.
        if (classSelectAdapter != null && classBeans != null && classBeans.size() > 0) {

            for (int i = 0; i < classBeans.size(); i++) {
                classBeans.get(i).setState(false);
            }
            classSelectAdapter.notifyDataSetChanged();

        }
        buyClassText.setText(res.getPrice() + "星币   直接购买");
        // The rebate must be a numeric string: "0" or any negative value hides the help icon, a
        // positive one shows it in the title, and a null or non-numeric value throws.
        if (Float.parseFloat(res.getRebate()) > 0) {
            shareHelpIv.setVisibility(View.VISIBLE);
            shareTitleTv.setText("福利来了~分享该课程可得" + res.getRebate() + "星币");
        } else {
            shareHelpIv.setVisibility(View.GONE);
            shareTitleTv.setText("机会来了，想和她成为同学吗？分享一起学");

        }
        // A level of "-1" hides the VIP badge; any other value shows the level name.
        if ("-1".equals(res.getVip_level())) {
            vipLayout.setVisibility(View.GONE);
        } else {
            vipLayout.setVisibility(View.VISIBLE);
            vipName.setText(res.getVip_level_name());
        }
        // Viewers other than the teacher get the share-money panel and a buy or owned bottom bar,
        // while the teacher sees only the teacher share panel.
        if (!SaveInfo.getUid(this).equals(res.getTeacher_id())) {
            shareMoneyLayout.setVisibility(View.VISIBLE);
            teacherShareLayout.setVisibility(View.GONE);
            // Only "1" counts as bought; a buyer gets the call button and loses the direct-buy
            // label.
            if ("1".equals(res.getIs_buy())) {
                callLayout.setVisibility(View.VISIBLE);
                buyClassText.setVisibility(View.GONE);
                buyBottomLayout.setVisibility(View.VISIBLE);
                noBuyBottomLayout.setVisibility(View.GONE);
            } else {
                buyBottomLayout.setVisibility(View.GONE);
                noBuyBottomLayout.setVisibility(View.VISIBLE);
            }
            // While nothing plays, the startIv2 overlay replaces startIv.
            if (!isPlaying) {
                startIv2.setVisibility(View.VISIBLE);
                startIv.setVisibility(View.GONE);
            }
        } else {
            shareMoneyLayout.setVisibility(View.GONE);
            buyBottomLayout.setVisibility(View.GONE);
            noBuyBottomLayout.setVisibility(View.GONE);
            teacherShareLayout.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void setFollowed(boolean followed) {
        if (isCollected) {
            isCollected = false;
            AppLog.showToast(this, "取消收藏成功！");
            if (likeTheme == 1) {
                likeIv.setBackgroundResource(R.drawable.like_withe_no);
            } else {
                likeIv.setBackgroundResource(R.drawable.like_black);
            }
        } else {
            isCollected = true;
            AppLog.showToast(this, "收藏成功！");
            if (likeTheme == 1) {
                likeIv.setBackgroundResource(R.drawable.like_withe);
            } else {
                likeIv.setBackgroundResource(R.drawable.like_blue);
            }
        }

    }

    @Override
    public void setCurrentTab(int pos) {
        AppLog.logDebug("aaaaa", "" + (pos));
        classBeans.clear();
        if (pos > 0) {
            for (int j = 0; j < pos; j++) {
                Classbean classbean = new Classbean();
                classbean.setName("" + (j + 1));
                // On a rebuild, the previous selection keeps its highlight and is flagged when its
                // free time is above zero.
                if (this.selectedIndex == j) {
                    classbean.setSelector(true);
                    if (Integer.parseInt(presenter.getSection(selectedIndex).getFree_time()) > 0) {
                        classbean.setState(true);
                    }
                }
                // First build only: episode 0 is selected and played without a click.
                if (selectedIndex == -1 && j == 0) {
                    selectedIndex = 0;
                    classbean.setSelector(true);
                    presenter.playChapter(presenter.getSection(j).getAid(), j);
                }
                // Needs classDetail from showClassDetail. For a course not yet bought, every
                // episode with a positive free time is flagged, and free_time must parse as an
                // integer.
                if ("0".equals(classDetail.getIs_buy())) {
                    if (Integer.parseInt(presenter.getSection(j).getFree_time()) > 0) {
                        classbean.setState(true);
                    }
                }
                classBeans.add(classbean);
            }
            classSelectAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void setStudentCount(int number) {
        if (selectedIndex == number) {
            return;
        }
        // Moves the highlight, so with selectedIndex 0 and number 2, entry 2 is marked, entry 0 is
        // cleared and selectedIndex becomes 2.
        classBeans.get(number).setSelector(true);
        if (selectedIndex != -1) {
            classBeans.get(selectedIndex).setSelector(false);
        }
        selectedIndex = number;
        classSelectAdapter.notifyDataSetChanged();
        videoList.scrollToPosition(number);
        // A bought course always shows startIv2. Otherwise an episode with free time shows
        // startIv, and one without shows the buy icon and asks the presenter to open the buy page.
        if ("1".equals(classDetail.getIs_buy())) {
            startIv2.setVisibility(View.VISIBLE);
            startIv.setVisibility(View.GONE);

        } else {
            if (Integer.parseInt(presenter.getSection(selectedIndex).getFree_time()) > 0) {
                buyIv.setVisibility(View.GONE);
                if (startIv.getVisibility() == View.GONE) {
                    startIv.setVisibility(View.VISIBLE);
                }
            } else {
                buyIv.setVisibility(View.VISIBLE);
                startIv.setVisibility(View.GONE);
                presenter.openBuyPage();
            }
        }
        // The course image is restored in case setDuration hid it.
        if (classLogo.getVisibility() == View.GONE) {
            classLogo.setVisibility(View.VISIBLE);
        }
        // Playback of the chosen section starts in every branch, including the one that opens the
        // buy page.
        presenter.playChapter(presenter.getSection(selectedIndex).getAid(), selectedIndex);
    }

    /**
     * Reaches TabLayout's private "slidingTabIndicator" field through reflection; getDeclaredField
     * searches only the exact runtime class, so tabs must be a TabLayout itself and not a
     * subclass.
     */
    public void setTabSpacing(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Converts with the system display metrics, so 10 dip at a density of 3.0 becomes 30 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 makes the tabs share the strip equally, and the converted
            // margins are then applied to each tab.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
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
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (pendingAction == 2) {
                presenter.onPageSelected(2);
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            // After a purchase, the detail is reloaded, the presenter is marked purchased, and the
            // overlays switch to the owned state.
            presenter.loadClassDetail(classId);
            presenter.setPurchased(true);
            startIv2.setVisibility(View.VISIBLE);
            startIv.setVisibility(View.GONE);
            provedIv.setVisibility(View.GONE);

        } else if (requestCode == 20000 && resultCode == RESULT_OK) {
            // Reads the follow state returned by the other screen, defaulting to not followed when
            // the extra is absent.
            if (data.getBooleanExtra("attention", false)) {
                attentionText.setText("已关注");
            } else {
                attentionText.setText("去关注");
            }
        } else if (requestCode == 1003 && resultCode == RESULT_OK) {
            presenter.onPurchaseSuccess();
        } else if (requestCode == 10000) {
            presenter.loadClassDetail(classId);
        }

        // Runs for every request code after the branches, so share callbacks reach UMShareAPI
        // whatever else happened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void showMediaInfo(MediaPlayerInfo mediaInfo) {

    }

    @Override
    public void showMediaList(List<Mediainfo> listData) {

    }

    @Override
    public void setSourceUrl(String url) {

    }

    @Override
    public String getCurrentUrl() {
        return null;
    }

    @Override
    public void setCoverUrl(String url) {

    }

    @Override
    public void setLooping(boolean looping) {
        isPlaying = looping;
        if (looping) {
            playIv.setBackgroundResource(R.drawable.stop_withe);
            startIv3.setVisibility(View.GONE);
        } else {
            playIv.setBackgroundResource(R.drawable.start_withe);
            startIv3.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void setMuted(boolean state) {

    }

    @Override
    public void setAutoPlay(boolean state) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is created in onCreate, which always runs before onResume, so it is set
        // here.
        presenter.resumePlayback();
        if (wakeLock != null) {
            // Acquired without a timeout. Wake locks are reference counted by default, so this
            // acquire stays balanced with the release in onPause.
            wakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pausePlayback();
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        AppLog.logDebug("aaaaaa", configuration.orientation + "   1  1");
        ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
        switch (configuration.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                layoutParams.width = screenWidth;
                layoutParams.height = (int) (screenWidth * 0.5625);
                refreshLayout.b(true);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = screenWidth;
                refreshLayout.b(false);
                break;
        }
        playerView.setLayoutParams(layoutParams);
        // The same parameters go to provedIv, so it always covers exactly the player area.
        provedIv.setLayoutParams(layoutParams);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the presenter and skips super.onKeyDown; every other key keeps the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.handleBackKey(keyCode, event);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void setMaxProgress(int maxProgress) {
        progressBar.setMax(maxProgress);
    }

    @Override
    public void setCurrentPosition(int duration) {

    }

    @Override
    public void showTitle(String title) {
        // The text received here is written into the total duration label.
        totalDurationText.setText(title);
    }

    @Override
    public void onPlayStart() {
        // provedIv is hidden while a video plays and shown again by onPlayEnd.
        provedIv.setVisibility(View.GONE);
    }

    @Override
    public void onPlayEnd() {
        provedIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void setVolume(int currentProgress) {
        // The value received here becomes the seek bar's primary progress.
        progressBar.setProgress(currentProgress);
    }

    @Override
    public void setSpeed(int progress) {
        // The value received here becomes the seek bar's secondary progress.
        progressBar.setSecondaryProgress(progress);
    }

    @Override
    public void setBufferProgress(int visibility) {
        videoBottomLayout.setVisibility(visibility);
        topLayout.setVisibility(visibility);
    }

    @Override
    public void setDuration(int visibility) {
        startIv.setVisibility(visibility);
        startIv2.setVisibility(visibility);
        classLogo.setVisibility(visibility);

    }

    @Override
    public void setFullscreen(boolean enabled) {
        // Fullscreen hides the bottom bar and swaps provedIv to its landscape background; leaving
        // fullscreen reverses both.
        if (enabled) {
            bottomLayout.setVisibility(View.GONE);
            provedIv.setBackgroundResource(R.drawable.proved_landscape);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            provedIv.setBackgroundResource(R.drawable.proved_portrait);
        }

    }

    @Override
    public void setSubtitle(String subtitle) {

    }
}
