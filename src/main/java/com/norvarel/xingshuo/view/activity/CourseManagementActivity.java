/*
 * Hosts a two-tab course screen, live and video, on a MyCustomViewPager. initView looks up the
 * views and hands the colours, indicator lines, tabs and tab text to CourseTabController.bindTabs,
 * passing this activity as the FragmentTitleView. Through that interface, showFragments installs
 * the given fragments in a FragmentListPagerAdapter, and showTitle sets the add-course button's
 * text.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.presenter.CourseTabController;
import com.norvarel.xingshuo.ui.listener.FragmentTitleView;
import com.norvarel.xingshuo.v.adapter.FragmentListPagerAdapter;
import com.norvarel.xingshuo.v.viewpager.MyCustomViewPager;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程管理界面
 */
public class CourseManagementActivity extends BaseActivity implements View.OnClickListener, FragmentTitleView {
    //--返回按钮
    LinearLayout backButton;
    //--标题
    PercentTextView titleView;
    //--直播课程
    TextView liveTab;
    //--视频
    TextView videoTab;
    //--横线
    View liveView;
    /**
     * liveView and videoView are the lines under the live and video tabs, and they are added to
     * the indicator list in that order.
     */
    View videoView;
    //--添加课程
    TextView addCourseButton;
    //--ViewPager
    MyCustomViewPager courseViewPager;
    //--Table适配器
    CourseTabController tabAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //--加载视图
        setContentView(R.layout.activity_coursemanagement);
        //--初始化视图
        initView();
    }

    /**
     * 绑定视图
     */
    @Override
    public void initView() {
        addCourseButton = (TextView) findViewById(R.id.addcourse);//添加课程
        liveTab = (TextView) findViewById(R.id.live);//直播
        videoTab = (TextView) findViewById(R.id.video);//视频
        liveView = findViewById(R.id.liveview);
        videoView = findViewById(R.id.videoview);
        backButton = (LinearLayout) findViewById(R.id.back);
        titleView = (PercentTextView) findViewById(R.id.title);
        courseViewPager = (MyCustomViewPager) findViewById(R.id.rcv);
        //--管理界面
        tabAdapter = new CourseTabController(this, this);
        //--选项卡颜色
        int[] colorIds = {R.color.blue, R.color.color_51};
        //--选项卡指示线
        List<View> tabIndicator = new ArrayList<>();
        // All three lists are built live first, then video, so index 0 in the indicators, tabs and
        // tab text refers to the same live tab.
        tabIndicator.add(liveView);//--直播选项卡指示线
        tabIndicator.add(videoView);//视频选项卡指示线
        //--选项卡
        List<View> tabs = new ArrayList<>();
        // The same two TextViews go into both tabs and tabText.
        tabs.add(liveTab);
        tabs.add(videoTab);
        //--选项卡文字
        List<TextView> tabText = new ArrayList<>();
        tabText.add(liveTab);
        tabText.add(videoTab);
        //--绑定选项卡监听
        tabAdapter.bindTabs(colorIds, tabIndicator, courseViewPager, tabs, tabText, this);
        //--监听选项卡
        bindListeners();
    }

    /**
     * 选项卡绑定监听
     */
    @Override
    public void bindListeners() {
        // backButton is assigned twice. The later setOnClickListener call replaces this activity
        // with CourseManagementBackListener, so back clicks do not reach onClick.
        addCourseButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        //--返回
        backButton.setOnClickListener(new CourseManagementBackListener(this));
    }

    /**
     * 显示片段
     */
    @Override
    public void showFragments(List<Fragment> list) {
        // Builds a new adapter on each call, so the pager shows exactly the list passed in, with
        // the fragments managed by the support FragmentManager.
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), list);
        courseViewPager.setAdapter(pagerAdapter);
    }

    /**
     * 设置添加课程按钮的文字
     */
    @Override
    public void showTitle(String title) {
        addCourseButton.setText(title);
    }

    /**
     * Clicks from addCourseButton arrive here and trigger no action.
     */
    @Override
    public void onClick(View v) {
    }


}
