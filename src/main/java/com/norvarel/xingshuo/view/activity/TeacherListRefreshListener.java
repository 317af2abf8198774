package com.norvarel.xingshuo.view.activity;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.g.e;

/**
 * Page numbers start at 1. A failed load-more is undone by the pageIndex decrement in
 * TeacherListRefreshDataListener.error.
 */
class TeacherListRefreshListener implements e {

    final SuperstarTeacherActivity activity;

    TeacherListRefreshListener(SuperstarTeacherActivity activity) {
        this.activity = activity;
    }

    // load more
    @Override
    public void a(l refreshlayout) {
        activity.pageIndex = activity.pageIndex + 1;
        activity.checkStartActivity();
    }

    // refresh
    @Override
    public void b(l refreshlayout) {
        activity.pageIndex = 1;
        activity.checkStartActivity();
    }
}
