/*
 * Stores the selected tab's index in payState, which the refresh listener later passes to the
 * presenter, and sets the refresh layout's two switches for each tab.
 */
package com.norvarel.xingshuo.view.activity;

import android.support.design.widget.TabLayout;

/**
 * 课程详情页面TabLayout监听
 */
class ClassDetailTabListener implements TabLayout.OnTabSelectedListener {
    final ClassDetailActivity activity;

    ClassDetailTabListener(ClassDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.payState = tab.getPosition();
        // Tab 0 gets b(true) and a(false); tab 1 gets both false; tab 2 gets both true and also
        // calls presenter.onPageSelected(2); any other index only updates payState.
        switch (activity.payState) {
            case 0:
                activity.refreshLayout.b(true);
                activity.refreshLayout.a(false);
                break;
            case 1:
                activity.refreshLayout.b(false);
                activity.refreshLayout.a(false);

                break;
            case 2:
                activity.refreshLayout.b(true);
                activity.refreshLayout.a(true);
                activity.presenter.onPageSelected(2);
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
