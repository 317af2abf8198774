/*
 * Merges a loaded page of teachers into SuperstarTeacherActivity's list and always notifies the
 * adapter at the end.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.List;

class TeacherListDataListener implements OnDataStateListener {
    final SuperstarTeacherActivity activity;
    
    TeacherListDataListener(SuperstarTeacherActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void getData(Object data) {
        // While hasMore is set, the list is replaced and the flag is cleared, so it is replaced
        // only once and later results go through the refresh-layout checks below.
        if (activity.hasMore) {
            activity.hasMore = false;
            activity.teacherList.clear();
            activity.teacherList.addAll((List) data);
        }
        if (activity.refreshLayout.n()) {
            activity.refreshLayout.k();
            activity.teacherList.clear();
            activity.teacherList.addAll((List) data);
        }
        if (activity.refreshLayout.o()) {
            activity.refreshLayout.l();
            // Inserting at the current size appends the page after the existing rows: for example,
            // 20 rows plus a page of 10 gives 30.
            int size = activity.teacherList.size();
            activity.teacherList.addAll(size, (List) data);
        }
        activity.teacherAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void error(String msg) {
        if (activity.refreshLayout.o()) {
            activity.refreshLayout.l();
            // Decrementing pageIndex undoes the single page step taken before the request, so the
            // next step asks for the same page number again.
            activity.pageIndex--;
        }
        if (activity.refreshLayout.n()) {
            activity.refreshLayout.k();
        }
    }
}
