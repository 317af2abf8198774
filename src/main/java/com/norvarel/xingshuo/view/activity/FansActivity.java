/*
 * Lists a user's fans or followed accounts in a pageable RecyclerView. The "type" extra picks the
 * title, 1 for fans and anything else for follows, and is passed with the "uid" extra to
 * FollowListPresenter, which is asked for page 1 once the adapter exists. Results come back
 * through showFans, which fills fansList in place and notifies the adapter, and checkStartActivity
 * is the path for a failed load.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.FansInfo;
import com.norvarel.xingshuo.presenter.FollowListPresenter;
import com.norvarel.xingshuo.v.adapter.FansAdapter;
import com.norvarel.xingshuo.ui.listener.FansView;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FansActivity extends BaseActivity implements View.OnClickListener,FansView {

    LinearLayout backLayout;
    PercentTextView title;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    FansAdapter adapter;
    List<FansInfo> fansList;

    FollowListPresenter presenter;

    /**
     * True until the first showFans call, which fills the list without checking refreshLayout.
     */
    private boolean firstLoad = true;
    /**
     * Page number sent to the presenter; it starts at 1 and checkStartActivity lowers it when o()
     * is true.
     */
    int page = 1;

    int type;
    String uid;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        // A missing extra gives -1, which shows the follow title.
        type = getIntent().getIntExtra("type",-1);
        uid = getIntent().getStringExtra("uid");
        initViews();
    }

    @Override
    public void initViews() {
        fansList = new ArrayList<>();
        backLayout = (LinearLayout) findViewById(R.id.back);
        title = (PercentTextView) findViewById(R.id.title);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        recyclerView = (RecyclerView) findViewById(R.id.rcv);
        if (type == 1)
            title.setText("粉丝");
        else
            title.setText("关注");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FansAdapter(fansList,this);
        recyclerView.setAdapter(adapter);

        presenter = new FollowListPresenter(this,this);
        presenter.loadFollowList(page,type,uid);

        initListeners();
    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
        adapter.setItemClickListener(new FansItemClickListener(this));
        adapter.setFollowListener(new FansItemChildClickListener(this));
        refreshLayout.a(new FansRefreshListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: {
                finish();
            }
        }
    }

    @Override
    public void showFans(List<FansInfo> infoList) {
        AppLog.logError("fans",infoList.size() + " " + firstLoad);
        // The first result fills the list directly; an empty result becomes one placeholder entry
        // with setEmpty(true), so the adapter still has a row to show.
        if (firstLoad) {
            firstLoad = false;
            if (infoList.size() == 0) {
                fansList.clear();
                FansInfo info = new FansInfo();
                info.setEmpty(true);
                fansList.add(info);
            } else {
                fansList.addAll(infoList);
            }
        } else {
            // When n() is true the list is replaced: cleared, then filled with the results or with
            // the single placeholder.
            if (refreshLayout.n()) {
                refreshLayout.k();
                fansList.clear();
                if (infoList.size() == 0) {
                    FansInfo info = new FansInfo();
                    info.setEmpty(true);
                    fansList.add(info);
                } else {
                    fansList.addAll(infoList);
                }
            }
            // When o() is true the results are added after the current entries; index equals the
            // size, so this adds at the end, and an empty result adds nothing.
            if (refreshLayout.o()) {
                refreshLayout.l();
                int index = fansList.size();
                fansList.addAll(index,infoList);
            }
        }
        AppLog.logError("fans",fansList.size() + " " + firstLoad);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void checkStartActivity() {
        // A failed page load is undone so the same page is requested again.
        if (refreshLayout.o()) {
            refreshLayout.l();
            page--;
        }
        // The n() branch only calls k(); the list and page stay as they were.
        if (refreshLayout.n()) {
            refreshLayout.k();
        }
    }
}
