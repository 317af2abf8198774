/*
 * Shows a course chapter screen with a title bar, a SmartRefreshLayout and a chapter RecyclerView.
 * onCreate inflates the layout and calls initView, which looks up the views, calls bindListeners,
 * and then registers a CourseChapterRefreshListener that changes pageIndex. A click on back
 * finishes the activity; rightButton clicks reach onClick but fall to the default case.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 课程章节界面
 */
public class CourseChapterActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout backButton;
    PercentTextView titleView;
    PercentTextView rightButton;
    SmartRefreshLayout refreshLayout;
    //--章节列表
    RecyclerView chapterList;
    //--页号
    int pageIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //--加载视图
        setContentView(R.layout.activity_coursechapter);
        //--绑定视图
        initView();
    }

    /**
     * 绑定视图
     */
    @Override
    public void initView() {
        // These lookups must finish before bindListeners runs, because it calls setOnClickListener
        // on backButton and rightButton.
        backButton = (LinearLayout) findViewById(R.id.back);
        titleView = (PercentTextView) findViewById(R.id.title);
        rightButton = (PercentTextView) findViewById(R.id.right);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        chapterList = (RecyclerView) findViewById(R.id.rcv);
        //--监听
        bindListeners();
        refreshLayout.a(new CourseChapterRefreshListener(this));
    }

    /**
     * 绑定监听
     */
    @Override
    public void bindListeners() {
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
