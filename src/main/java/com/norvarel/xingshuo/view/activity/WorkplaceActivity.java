/*
 * Shows the books of one column in a list. onCreate reads the "name" title and "column_id" extras,
 * and initViews builds the adapter over workBooks, creates ColumnBookPresenter and requests page
 * 1. The two WorkBookView callbacks then act on the results: showWorkBooks fills, replaces or
 * extends the list, and checkStartActivity resets the refresh layout and can step page back.
 * workBooks is shared with the adapter, so list changes must be followed by notifyDataSetChanged.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.WorkBook;
import com.norvarel.xingshuo.presenter.ColumnBookPresenter;
import com.norvarel.xingshuo.v.adapter.WorkBookAdapter;
import com.norvarel.xingshuo.ui.listener.WorkBookView;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 专栏详情页面-显示专栏对应的书籍
 */
public class WorkplaceActivity extends BaseActivity implements View.OnClickListener, WorkBookView {
    LinearLayout backButton;
    PercentTextView titleView;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private boolean firstLoad = true;
    ColumnBookPresenter presenter;
    private int page = 1;
    WorkBookAdapter adapter;
    List<WorkBook> workBooks;
    private String title = "";
    private String columnId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workplace);
        // The extras are read before initViews because it shows title and passes columnId to the
        // first load.
        title = getIntent().getStringExtra("name");
        columnId = getIntent().getStringExtra("column_id");
        initViews();
    }


    @Override
    public void initViews() {
        // workBooks is created before the adapter, which is given this same list to render.
        workBooks = new ArrayList<>();
        backButton = (LinearLayout) findViewById(R.id.back);
        titleView = (PercentTextView) findViewById(R.id.title);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        recyclerView = (RecyclerView) findViewById(R.id.rcv);
        titleView.setText(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WorkBookAdapter(workBooks, this);
        recyclerView.setAdapter(adapter);
        presenter = new ColumnBookPresenter(this, this);
        presenter.loadColumnBooks(page, columnId);
        bindListeners();
        adapter.setItemClickListener(new WorkplaceItemClickListener(this));
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void showWorkBooks(List<WorkBook> list) {
        // The first answer fills the list directly; an empty one becomes a single WorkBook with
        // setEmpty(true) in its place.
        if (firstLoad) {
            firstLoad = false;
            if (list.size() == 0) {
                workBooks.clear();
                WorkBook workBook = new WorkBook();
                workBook.setEmpty(true);
                workBooks.add(workBook);
            } else {
                workBooks.addAll(list);
            }
        } else {
            // Later answers change the list only when refreshLayout.n() or o() is true; when n()
            // holds, k() is called and the list is replaced, with the same placeholder for an
            // empty answer.
            if (refreshLayout.n()) {
                refreshLayout.k();
                workBooks.clear();
                if (list.size() == 0) {
                    WorkBook workBook = new WorkBook();
                    workBook.setEmpty(true);
                    workBooks.add(workBook);
                } else {
                    workBooks.addAll(list);
                }
            }
            if (refreshLayout.o()) { //如果是加载更多
                refreshLayout.l();
                // addAll at index size is the same as appending to the end, and an empty page adds
                // nothing.
                int size = workBooks.size();
                workBooks.addAll(size, list);
            }
        }
        // Runs even when neither n() nor o() held and the list did not change.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void checkStartActivity() {
        if (refreshLayout.o()) { //如果是加载更多
            refreshLayout.l();
            // page is decremented only while o() is true; for example page 3 becomes 2.
            page--;
        }
        if (refreshLayout.n()) {
            refreshLayout.k();
        }
    }


}
