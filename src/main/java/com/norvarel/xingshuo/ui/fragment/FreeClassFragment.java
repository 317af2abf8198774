/*
 * Shows a paged two-column grid of class entries for the class id passed in the fragment
 * arguments. initViews creates the list and presenter and requests page 1. initData then installs
 * the adapter, the item click listener and the refresh listener. showSearchTeachers needs the
 * adapter, which exists only after initData has run. Each result replaces or extends classList
 * depending on the refresh layout's state. An empty result becomes a single placeholder item
 * flagged empty and shown in one column.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.presenter.ClassQualityPresenter;
import com.norvarel.xingshuo.ui.listener.ClassTeacherSearchView;
import com.norvarel.xingshuo.v.adapter.ClassQualityAdapter;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FreeClassFragment extends BaseFragment implements ClassTeacherSearchView {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    ClassQualityAdapter adapter;
    List<ClassAndTeacherInfo> classList;
    ClassQualityPresenter presenter;

    String classId;

    /**
     * Current page. FreeClassRefreshListener increments it in a and resets it to 1 in b before
     * asking the presenter again.
     */
    int page = 1;
    /**
     * True until the first result arrives; that result always replaces the list, whatever the
     * refresh layout's state.
     */
    private boolean first = true;

    @Override
    public void readArguments(Bundle arguments) {
        // Key "id" falls back to "" when absent, and that value is what every loadClassQualities
        // call sends.
        classId = getArguments().getString("id", "");
        AppLog.logError("###id", classId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_free_class;
    }

    @Override
    public void initViews(View parentView) {
        recyclerView = parentView.findViewById(R.id.recycler);
        refreshLayout = parentView.findViewById(R.id.refresh);

        classList = new ArrayList<>();

        presenter = new ClassQualityPresenter(getContext(), this);
        // First page request; its data comes back through showSearchTeachers.
        presenter.loadClassQualities(classId, page);
    }

    @Override
    public void initData() {
        // Two columns for real items; showSearchTeachers switches to a single-column
        // LinearLayoutManager whenever only the empty placeholder is shown.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(manager);
        // The adapter holds this same classList instance, so editing classList and then calling
        // notifyDataSetChanged updates the view.
        adapter = new ClassQualityAdapter(classList, getContext());
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new FreeClassItemClickListener(this));

        refreshLayout.a(new FreeClassRefreshListener(this));
    }

    @Override
    public void showSearchTeachers(List<ClassAndTeacherInfo> data) {
        if (first) {
            first = false;
            // An empty first page clears the list and adds one ClassAndTeacherInfo with
            // setEmpty(true) instead of showing nothing.
            if (data.size() == 0) {
                classList.clear();
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                ClassAndTeacherInfo classInfo = new ClassAndTeacherInfo();
                classInfo.setEmpty(true);
                classList.add(classInfo);
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                classList.clear();
                classList.addAll(data);
            }
        } else {
            // When refreshLayout.n() is true, k() is called and the list is rebuilt from data,
            // using the same empty and non-empty rules as the first load.
            if (refreshLayout.n()) {
                refreshLayout.k();
                classList.clear();
                if (data.size() == 0) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    ClassAndTeacherInfo classInfo = new ClassAndTeacherInfo();
                    classInfo.setEmpty(true);
                    classList.add(classInfo);
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    classList.clear();
                    classList.addAll(data);
                }
            }

            // When refreshLayout.o() is true, l() is called and data is appended after the
            // existing items. For example, 10 items plus a page of 10 gives 20, and an empty page
            // adds nothing.
            if (refreshLayout.o()) {
                refreshLayout.l();
                int lastPosition = classList.size();
                classList.addAll(lastPosition, data);
            }
        }

        // Runs in every case, including when neither state check matched and the list is
        // unchanged.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchEnd() {

    }
}
