/*
 * Refresh-layout callback for ClassDetailActivity that hands the current tab index payState to the
 * presenter: a() calls onStudentTabChanged and b() calls refreshTab.
 */
package com.norvarel.xingshuo.view.activity;

/**
 * 课程详情刷新监听
 */
class ClassDetailRefreshListener implements com.scwang.smartrefresh.layout.g.e {
    final ClassDetailActivity activity;

    ClassDetailRefreshListener(ClassDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final com.scwang.smartrefresh.layout.a.l refreshLayout) {
        activity.presenter.onStudentTabChanged(activity.payState);
    }

    @Override
    public void b(final com.scwang.smartrefresh.layout.a.l refreshLayout) {
        activity.presenter.refreshTab(activity.payState);
    }
}
