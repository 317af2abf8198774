/*
 * Refresh-layout callback for ClassVideoDetailActivity that hands the current tab index
 * pendingAction to the presenter: a() calls onTabUnselected and b() calls onPageSelected.
 */
package com.norvarel.xingshuo.view.activity;

/**
 * 回调刷新监听，课程视频详情页面
 */
class ClassVideoRefreshListener implements com.scwang.smartrefresh.layout.g.e {
    final ClassVideoDetailActivity activity;

    ClassVideoRefreshListener(ClassVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final com.scwang.smartrefresh.layout.a.l refreshLayout) {
        activity.presenter.onTabUnselected(activity.pendingAction);
    }

    @Override
    public void b(final com.scwang.smartrefresh.layout.a.l refreshLayout) {
        activity.presenter.onPageSelected(activity.pendingAction);
    }
}
