/*
 * Shows every book category in a two-column grid. On creation, AllColumnPresenter is created and
 * asked to load all columns, and it reports back through showBookClasses because this activity
 * implements BookClassView. showBookClasses adds the results to the list shared with
 * BookClassAdapter and then refreshes it. Back closes the screen, category taps go to
 * CategoryClickListener, and checkStartActivity has an empty body.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.BookClass;
import com.norvarel.xingshuo.presenter.AllColumnPresenter;
import com.norvarel.xingshuo.ui.listener.BookClassView;
import com.norvarel.xingshuo.v.adapter.BookClassAdapter;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AllcategoriesActivity extends BaseActivity implements View.OnClickListener , BookClassView {

    LinearLayout backButton;
    PercentTextView titleView;
    SmartRefreshLayout refreshLayout;
    RecyclerView categoryList;

    BookClassAdapter adapter;
    List<BookClass> categories;

    AllColumnPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allcategories);
        initViews();
    }

    @Override
    public void initViews(){
        backButton = (LinearLayout)findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        refreshLayout = findViewById(R.id.refresh);
        categoryList = findViewById(R.id.rcv);

        titleView.setText("全部分类");

        categories = new ArrayList<>();
        // The grid has two columns, so categories fill it left to right, two per row.
        GridLayoutManager manager = new GridLayoutManager(this,2);
        categoryList.setLayoutManager(manager);
        adapter = new BookClassAdapter(categories,this);
        categoryList.setAdapter(adapter);

        // The presenter is created after the adapter and list exist, because its result callback
        // writes into them.
        presenter = new AllColumnPresenter(this,this);
        presenter.loadAllColumns();

        bindListeners();
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(this);
        // The item listener is set here, so bindListeners must run after the adapter is created in
        // initViews.
        adapter.setItemClickListener(new CategoryClickListener(this));
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled. Any other clicked view id does nothing.
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void showBookClasses(List<BookClass> allClasses) {
        // Results are added to what is already in the list, not swapped in. Each call adds entries
        // on top of any earlier ones.
        categories.addAll(allClasses);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void checkStartActivity() {

    }
}
