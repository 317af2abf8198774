/*
 * Writes the selected tab position into BookInfoActivity.tabIndex and forwards it to the
 * presenter; unselecting and reselecting do nothing.
 */
package com.norvarel.xingshuo.view.activity;

import android.support.design.widget.TabLayout;

/**
 * Tab changes of the book detail screen: records the tab and tells the presenter.
 */
class BookInfoTabSelectListener implements TabLayout.OnTabSelectedListener {
    final BookInfoActivity activity;

    BookInfoTabSelectListener(BookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Stored before the presenter call, so the activity field already matches when
        // onPageSelected runs.
        activity.tabIndex = tab.getPosition();
        activity.presenter.onPageSelected(activity.tabIndex);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
