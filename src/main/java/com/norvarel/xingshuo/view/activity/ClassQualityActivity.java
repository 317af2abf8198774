/*
 * Lists the courses of one category in a paged two-column grid. onCreate reads name, id and type
 * from the Intent, initViews sets the title and an empty list, and bindListeners wires the adapter
 * and asks ClassQualityListPresenter for page 1. Pages come back through showClassAndTeachers, and
 * checkStartActivity handles the other outcome, both steered by firstPage and page. A tapped row
 * index returns through setUnreadCount and opens the matching detail screen.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.presenter.ClassQualityListPresenter;
import com.norvarel.xingshuo.ui.listener.ClassTeacherListView;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;
import com.norvarel.xingshuo.v.adapter.ClassQualityAdapter;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ClassQualityActivity extends BaseActivity implements View.OnClickListener, UnreadCountView, ClassTeacherListView {
    LinearLayout backLayout;
    PercentTextView titleText;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private ClassQualityAdapter adapter;
    private List<ClassAndTeacherInfo> classList;
    ClassQualityListPresenter presenter;
    /**
     * True while results replace the list and false while they are appended; this class only reads
     * it, and only ever decrements page.
     */
    boolean firstPage=true;
    int page=1;
    private String className="";
    String classId="";
    String classType="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classquality);
        className=getIntent().getStringExtra("name");
        classId=getIntent().getStringExtra("id");
        classType=getIntent().getStringExtra("type");
        initViews();
    }

    @Override
    public void initViews() {
        backLayout=(LinearLayout)findViewById(R.id.back);
        titleText=(PercentTextView)findViewById(R.id.title);
        refreshLayout=(SmartRefreshLayout)findViewById(R.id.refresh);
        recyclerView=(RecyclerView)findViewById(R.id.rcv);
        titleText.setText(className);
        classList=new ArrayList<>();
        bindListeners();
    }

    @Override
    public void bindListeners() {
        backLayout.setOnClickListener(this);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ClassQualityAdapter(classList, this);
        recyclerView.setAdapter(adapter);
        refreshLayout.a(new ClassQualityRefreshListener(this));
        adapter.setItemClickListener(this);
        presenter=new ClassQualityListPresenter(this,this);
        presenter.loadClassList(classType,page,classId);
    }

    @Override
    public void onClick(View v) {
        presenter.onClick(v);
    }

    @Override
    public void showClassAndTeachers(List<ClassAndTeacherInfo> classAndTeacherinfos) {
        if (firstPage){
            if (refreshLayout.n()){
                refreshLayout.k();
            }
            // An empty first page becomes one placeholder item flagged empty, shown with a
            // single-column LinearLayoutManager so it spans the width; a non-empty page restores
            // the two-column grid.
            if (classAndTeacherinfos.size()==0){
                classList.clear();
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                ClassAndTeacherInfo info=new ClassAndTeacherInfo();
                info.setEmpty(true);
                classList.add(info);
            }else {
                recyclerView.setLayoutManager(new GridLayoutManager(this,2));
                classList.clear();
                classList.addAll(classAndTeacherinfos);
            }
        }else{
            refreshLayout.l();
            // Inserting at index size appends the new page after the rows already shown.
            int index=classList.size();
            classList.addAll(index,classAndTeacherinfos);
        }
        // A full notifyDataSetChanged covers all three cases, since the layout manager may also
        // have been swapped.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void checkStartActivity() {
        // Only a later page steps page back by one; on the first page the counter is left
        // unchanged.
        if (!firstPage){
            refreshLayout.l();
            page--;
        }else{
            refreshLayout.k();
        }
    }

    @Override
    public void setUnreadCount(int count) {
        // count is used as an index into classList, so it must be in range. video_type "2" opens
        // the video detail screen and any other value opens the standard one, both receiving the
        // item's aid as "id".
        if ("2".equals(classList.get(count).getVideo_type())) {
            Intent intent = new Intent(this, ClassVideoDetailActivity.class);
            intent.putExtra("id", classList.get(count).getAid());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ClassDetailActivity.class);
            intent.putExtra("id", classList.get(count).getAid());
            startActivity(intent);
        }
    }
}
