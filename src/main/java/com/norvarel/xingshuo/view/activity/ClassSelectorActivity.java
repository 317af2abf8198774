/*
 * Shows the course categories in a three-column grid. initViews binds the back view, sets the
 * title and creates a ClassListPresenter, which delivers the categories through showClassBeans.
 * Back clicks go to the presenter, and item taps go to a ClassSelectorItemListener.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.Classbean;
import com.norvarel.xingshuo.presenter.ClassListPresenter;
import com.norvarel.xingshuo.ui.listener.ClassBeanView;
import com.norvarel.xingshuo.v.adapter.ClassAdapter;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.List;

public class ClassSelectorActivity extends BaseActivity implements View.OnClickListener, ClassBeanView {

    LinearLayout backLayout;
    PercentTextView titleText;
    RecyclerView recyclerView;
    ClassListPresenter presenter;
    List<Classbean> classes;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class);
        initViews();
    }

    @Override
    public void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.back);
        titleText = (PercentTextView) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.rcv);
        titleText.setText("分类");
        // The presenter exists before bindListeners makes the back view clickable, so onClick
        // always has something to delegate to.
        presenter=new ClassListPresenter(this,this);
        bindListeners();
    }


    @Override
    public void bindListeners() {
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      presenter.onClick(v);
    }


    @Override
    public void showClassBeans(final List<Classbean> classBeans) {
        // Stores the list and builds a new grid manager and adapter on every call, so a later
        // delivery fully replaces the earlier one.
        classes = classBeans;
        AppLog.logError("token", "111111111" + classBeans.size());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        ClassAdapter classAdapter = new ClassAdapter(classBeans, this);
        classAdapter.setItemClickListener(new ClassSelectorItemListener(this));
        recyclerView.setAdapter(classAdapter);
    }
}
