/*
 * Lists lecturers, either for one school or for all, in a RecyclerView backed by teacherList. Item
 * taps go to TeacherItemClickListener and follow actions go to FollowClickListener.
 * checkStartActivity requests a page with the token, page number and school id, and
 * TeacherListDataListener receives the response. The PlaybackStateView callbacks onPlayStarted and
 * onPlayStopped act on refreshLayout.
 */
package com.norvarel.xingshuo.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.ui.listener.PlaybackStateView;
import com.norvarel.xingshuo.v.adapter.StarTeacherAdapter;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuperstarTeacherActivity extends BaseActivity implements View.OnClickListener, PlaybackStateView {
    LinearLayout backButton;
    PercentTextView titleText;
    RecyclerView recyclerView;
    StarTeacherAdapter teacherAdapter;
    List<ClassAndTeacherInfo> teacherList;
    SmartRefreshLayout refreshLayout;
    String schoolId;
    /**
     * Sent as the page parameter, starting at 1. No method in this class changes it.
     */
    int pageIndex = 1;
    boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_superstar_teacher);
        // The home screen opens it with no school: then every teacher is listed.
        schoolId = getIntent().hasExtra("id") ? getIntent().getStringExtra("id") : "";
        initViews();
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initViews() {
        backButton = findViewById(R.id.back);
        titleText = findViewById(R.id.title);
        titleText.setText("讲师列表");
        refreshLayout = findViewById(R.id.refresh);
        recyclerView = findViewById(R.id.recycler);
        teacherList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        teacherAdapter = new StarTeacherAdapter(teacherList, this);
        teacherAdapter.setItemClickListener(new TeacherItemClickListener(this));
        teacherAdapter.setActionListener(new FollowClickListener(this));
        recyclerView.setAdapter(teacherAdapter);
        bindListeners();
        // The first load runs only after the adapter and both item listeners are in place.
        checkStartActivity();
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(this);
        // TeacherRefreshListener is built with this activity and registered on refreshLayout.
        refreshLayout.a(new TeacherRefreshListener(this));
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
    public void onPlayStarted() {
        if (refreshLayout.n()) {
            refreshLayout.k();
        }
    }

    @Override
    public void onPlayStopped() {
        refreshLayout.l();
    }

    /**
     * school_id is empty when the screen was opened without an "id" extra. The page number is sent
     * as text, so the first request sends "1".
     */
    public void checkStartActivity() {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(this));
        map.put("page", "" + pageIndex);
        map.put("school_id", schoolId);
        JsonDataConfig.teacher(map, new TeacherListDataListener(this));
    }
}
