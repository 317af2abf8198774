/*
 * Receives the teacher list responses for SuperstarTeacherActivity and merges them into the
 * activity's teacherList, which this listener, the activity and its adapter share. A response
 * replaces the list when it is the first one or when refreshLayout.n() holds, and is appended when
 * refreshLayout.o() holds; the adapter is then told to redraw. Errors only end the pending
 * refreshLayout state and roll back the page.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.List;

/**
 * Same merge logic as TeacherListDataListener, with hasMore in the role of firstLoad.
 */
class TeacherListRefreshDataListener implements OnDataStateListener {
    final SuperstarTeacherActivity activity;

    TeacherListRefreshDataListener(SuperstarTeacherActivity activity) {
        this.activity = activity;
    }


    @Override
    public void getData(Object data) {
        // hasMore is true only until the first response arrives. That response replaces the list.
        if (activity.hasMore) {
            activity.hasMore = false;
            activity.teacherList.clear();
            activity.teacherList.addAll((List) data);
        }
        // The checks are independent ifs. Clearing before adding keeps a first response from being
        // duplicated.
        if (activity.refreshLayout.n()) {
            activity.refreshLayout.k();
            activity.teacherList.clear();
            activity.teacherList.addAll((List) data);
        }
        if (activity.refreshLayout.o()) {
            activity.refreshLayout.l();
            // Inserting at the current size appends: with 20 teachers held and 10 arriving, the
            // new ones take indexes 20 to 29.
            int size = activity.teacherList.size();
            activity.teacherList.addAll(size, (List) data);
        }
        AppLog.logError("aaaaa", activity.teacherList.size() + "");
        // Runs after every response, even when no branch applied; data must be a List or the casts
        // above fail.
        activity.teacherAdapter.notifyDataSetChanged();
    }

    @Override
    public void error(String msg) {
        // Only this branch rolls back pageIndex, undoing the increment in
        // TeacherListRefreshListener.a.
        if (activity.refreshLayout.o()) {
            activity.refreshLayout.l();
            activity.pageIndex--;
        }
        if (activity.refreshLayout.n()) {
            activity.refreshLayout.k();
        }
    }
}
