/*
 * Lists the user's saved items in a RecyclerView inside a SmartRefreshLayout. CollectionPresenter
 * loads pages by pageIndex and reports back through showPageTeachers, which updates the shared
 * items list that CollectionAdapter reads. An empty result is replaced by a single placeholder
 * marked empty. checkStartActivity is the other presenter callback; it calls the layout's l() and
 * k() without touching the list and steps pageIndex back on the o() path. Item taps, cancel taps
 * and refresh events each go to their own listener class holding this activity.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.presenter.CollectionPresenter;
import com.norvarel.xingshuo.ui.listener.ClassTeacherPageView;
import com.norvarel.xingshuo.v.adapter.CollectionAdapter;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity implements View.OnClickListener, ClassTeacherPageView {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        initViews();
    }

    LinearLayout back;
    PercentTextView title;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    CollectionAdapter adapter;
    List<ClassAndTeacherInfo> items;
    @Override
    public void initViews() {
        // The list must exist before the adapter, which is built over this same instance; later
        // mutations show up once notifyDataSetChanged runs.
        items = new ArrayList<>();
        back = (LinearLayout) findViewById(R.id.back);
        title = (PercentTextView) findViewById(R.id.title);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        recyclerView = (RecyclerView) findViewById(R.id.rcv);
        title.setText("我的收藏");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectionAdapter(items, this);
        recyclerView.setAdapter(adapter);
        presenter = new CollectionPresenter(this, this);
        // The first request uses pageIndex 1.
        presenter.loadPage(pageIndex);
        refreshLayout.a(false);
        bindListeners();
    }

    @Override
    public void bindListeners() {
        back.setOnClickListener(this);
        adapter.setItemClickListener(new CollectionItemClickListener(this));
        adapter.setCancelListener(new CollectionDeleteClickListener(this));
        refreshLayout.a(new CollectionRefreshListener(this));
    }
    /**
     * The first result is written into the list directly, without consulting n() or o().
     */
    private boolean firstLoad = true;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    CollectionPresenter presenter;
    int pageIndex = 1;

    @Override
    public void showPageTeachers(List<ClassAndTeacherInfo> classAndTeacherInfos) {
        if (firstLoad) {
            firstLoad = false;
            // An empty page becomes one ClassAndTeacherInfo with setEmpty(true), so the adapter
            // has a single row to show instead of none.
            if (classAndTeacherInfos.size() == 0) {
                items.clear();
                ClassAndTeacherInfo info = new ClassAndTeacherInfo();
                info.setEmpty(true);
                items.add(info);
            } else {
                items.addAll(classAndTeacherInfos);
            }
        } else {
            // When n() is true the list is cleared and replaced. The empty-placeholder rule
            // applies here too.
            if (refreshLayout.n()) {
                refreshLayout.k();
                items.clear();
                if (classAndTeacherInfos.size() == 0) {
                    ClassAndTeacherInfo info = new ClassAndTeacherInfo();
                    info.setEmpty(true);
                    items.add(info);
                } else {
                    items.addAll(classAndTeacherInfos);
                }
            }
            // When o() is true the new page is appended after the current last item. For example,
            // with 10 items and 5 new ones, they are inserted at index 10. An empty page appends
            // nothing and adds no placeholder.
            if (refreshLayout.o()) {
                refreshLayout.l();
                int posinsert = items.size();
                items.addAll(posinsert, classAndTeacherInfos);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Calls l() or k() as each of o() and n() reports. On the o() path pageIndex is decremented,
     * for example from 3 to 2, so the next request asks for the same page again.
     */
    @Override
    public void checkStartActivity() {
        if (refreshLayout.o()) {
            refreshLayout.l();
            pageIndex--;
        }
        if (refreshLayout.n()) {
            refreshLayout.k();
        }
    }

}
