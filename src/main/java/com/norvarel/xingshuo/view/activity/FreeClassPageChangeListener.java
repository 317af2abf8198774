/*
 * Keeps FreeClassActivity's tab strip in step with swipes. When a page is selected, it scrolls the
 * tab row to that position and records the position in both selectedIndex and currentIndex; scroll
 * progress and scroll-state changes are ignored.
 */
package com.norvarel.xingshuo.view.activity;

import android.support.v4.view.ViewPager;

/**
 * 页面切换
 */
class FreeClassPageChangeListener implements ViewPager.OnPageChangeListener {

    final FreeClassActivity freeClassActivity;

    FreeClassPageChangeListener(FreeClassActivity freeClassActivity) {
        this.freeClassActivity = freeClassActivity;
    }

    @Override
    public void onPageSelected(int position) {
        freeClassActivity.scrollToTab(position);
        freeClassActivity.selectedIndex = position;
        freeClassActivity.currentIndex = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
