/*
 * Records the selected tab in pendingAction, which the refresh listener passes to the presenter,
 * and sets the refresh layout's two switches for each tab.
 */
package com.norvarel.xingshuo.view.activity;

import android.support.design.widget.TabLayout;

/**
 * 课程视频详情页面Tab切换监听
 */
class ClassVideoTabListener implements TabLayout.OnTabSelectedListener {
    final ClassVideoDetailActivity activity;

    ClassVideoTabListener(ClassVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.pendingAction = tab.getPosition();
        // Tab 0 sets b(true) and a(false) with no presenter call; tab 1 sets both false and calls
        // onTabChanged(1); tab 2 sets both true and calls onTabChanged(2).
        switch (activity.pendingAction) { //章节是否可以刷新
            case 0:
                activity.refreshLayout.b(true);
                activity.refreshLayout.a(false);
                break;
            case 1:
                activity.refreshLayout.b(false);
                activity.refreshLayout.a(false);
                activity.presenter.onTabChanged(1);
                break;
            case 2:
                activity.refreshLayout.b(true);
                activity.refreshLayout.a(true);
                activity.presenter.onTabChanged(2);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
