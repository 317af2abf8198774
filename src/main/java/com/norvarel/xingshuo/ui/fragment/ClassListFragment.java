/*
 * Fragment listing either teachers or quality classes, chosen by the "type" argument: "1" gives
 * teachers, and "2" gives the quality classes of the teacher named by the "id" argument.
 * TeacherListDataListener or QualityListDataListener fills items from the results and notifies the
 * adapter, and ClassListItemClickListener opens an entry by row index. A host pages through reload
 * and hears that a request ended through the PlaybackStateView passed to setListener.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.v.adapter.ClassAndTeacherAdapter;
import com.norvarel.xingshuo.ui.listener.PlaybackStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassListFragment extends BaseFragment {

    RecyclerView recyclerView;

    private String type;

    private String teacherId;

    PlaybackStateView listener;

    List<ClassAndTeacherInfo> items;

    ClassAndTeacherAdapter adapter;

    private ClassAndTeacherInfo selectedItem;

    /**
     * True while a request replaces the list and false while it appends the next page; the data
     * listeners read it to choose between the two.
     */
    boolean refreshing = true;

    int page = 1;

    public void setListener(PlaybackStateView listener) {
        this.listener = listener;
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        // Needs arguments to be set before the fragment is created; a missing "id" or "type" falls
        // back to an empty string.
        this.teacherId = this.getArguments().getString("id", "");
        this.type = this.getArguments().getString("type", "");
    }

    @Override
    public void initViews(View view) {
        items = new ArrayList<>();
        recyclerView = (RecyclerView) view.findViewById(R.id.rcv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ClassAndTeacherAdapter(items, getContext());
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ClassListItemClickListener(this));
    }

    @Override
    public void initData() {
        this.loadByType();

    }

    private void loadByType() {
        if ("1".equals(type)) {
            this.requestTeachers();
        }
        if ("2".equals(type)) {
            this.requestQualityClasses();
        }
        "3".equals(type);
    }

    /**
     * Both data listeners call this on success and on error. It sends onPlayStarted after a
     * refresh and onPlayStopped after a load-more, and does nothing when no listener is set.
     */
    final void finishRefreshing() {
        if (this.listener != null) {
            if (this.refreshing) {
                this.listener.onPlayStarted();
            } else {
                this.listener.onPlayStopped();
            }
        }
    }

    public void reload(boolean refresh) {
        this.refreshing = refresh;
        // For example, from page 3, reload(false) asks for page 4 and reload(true) asks for page
        // 1; if page 4 fails, the data listener steps page back to 3.
        if (refresh) {
            this.page = 1;
        } else {
            this.page++;
        }
        this.loadByType();
    }

    //老师列表
    public void requestTeachers() {
        final Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        JsonDataConfig.teacherlist(map, new TeacherListDataListener(this));
    }

    //精品课列表
    public void requestQualityClasses() {
        final Map<String, String> map = new HashMap<>();
        map.put("teacher_id", teacherId);
        map.put("page", page + "");
        JsonDataConfig.classQualityList(map, new QualityListDataListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.recycleview_noscrollview;
    }

}
