/*
 * Pages ClassQualityActivity's class list: a() sets firstPage to false and loads the next page,
 * while b() sets firstPage to true and reloads from page 1, both with the activity's classType and
 * classId.
 */
package com.norvarel.xingshuo.view.activity;

/**
 * 回调刷新监听, 精品课程刷新
 */
class ClassQualityRefreshListener implements com.scwang.smartrefresh.layout.g.e {
    final ClassQualityActivity activity;

    ClassQualityRefreshListener(ClassQualityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final com.scwang.smartrefresh.layout.a.l refreshLayout) {
        activity.firstPage = false;
        // page is incremented before the request, so starting from 1 the first a() asks for page
        // 2.
        activity.page++;
        activity.presenter.loadClassList(activity.classType, activity.page, activity.classId);
    }

    @Override
    public void b(final com.scwang.smartrefresh.layout.a.l refreshLayout) {
        activity.firstPage = true;
        activity.page = 1;
        activity.presenter.loadClassList(activity.classType, activity.page, activity.classId);
    }
}
