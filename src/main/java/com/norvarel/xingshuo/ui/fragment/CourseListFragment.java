/*
 * Lists live or video courses page by page in a refreshable list. loadCourses sends page and type
 * through JsonDataConfig.courselist. CourseListDataListener writes the result into courses.
 * CourseListRefreshListener moves page before each reload.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.v.adapter.CourseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseListFragment extends BaseFragment {


    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * Shared with the adapter and filled in place by CourseListDataListener.
     */
    List<ClassAndTeacherInfo> courses;
    CourseAdapter adapter;
    int page = 1;

    /**
     * Read from the "type" argument; while it is null, loadCourses sends "video".
     */
    String type;
    @Override
    public void readArguments(Bundle arguments) {
        // "0" live, "1" video (CourseTabController)
        type = getArguments().getString("type");
    }

    @Override
    public void initViews(View view) {
        // refreshLayout, courses and adapter are all set before loadCourses, because
        // CourseListDataListener reads each of them when the response arrives.
        refreshLayout = (SmartRefreshLayout)view.findViewById(R.id.refresh);
        recyclerView = (RecyclerView)view.findViewById(R.id.rcv);

        courses = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CourseAdapter(courses,getContext());
        recyclerView.setAdapter(adapter);

        loadCourses();
    }

    @Override
    public void initData() {
        // CourseListRefreshListener's a increments page and b resets it to 1, and both then call
        // loadCourses.
        refreshLayout.a(new CourseListRefreshListener(this));
    }

    /**
     * page is sent as a decimal string. type is "live" only for "0"; any other value, including
     * null, sends "video".
     */
    public void loadCourses() {
        Map<String,String> params = new HashMap<>();
        params.put("page",page+"");
        if("0".equals(type)) {
            params.put("type","live");
        }else{
            params.put("type","video");
        }
        JsonDataConfig.courselist(getContext(), params, new CourseListDataListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.refresh_recycleview;
    }
}
