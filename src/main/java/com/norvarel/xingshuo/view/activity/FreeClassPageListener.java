/*
 * Moves FreeClassActivity's pager when a tab is clicked, then records the position in
 * selectedIndex and currentIndex.
 */
package com.norvarel.xingshuo.view.activity;

import android.view.View;

import com.norvarel.xingshuo.v.viewpager.ClassListAdapter;

/**
 * 点击
 */
class FreeClassPageListener implements ClassListAdapter.OnTabPageListener {
    final FreeClassActivity freeClassActivity;

    FreeClassPageListener(FreeClassActivity freeClassActivity) {
        this.freeClassActivity = freeClassActivity;
    }

    @Override
    public void onPageClick(View view, int position) {
        // Clicking the tab already shown does nothing, so setCurrentPage is not called again.
        if (freeClassActivity.currentIndex == position) {
            return;
        }
        freeClassActivity.setCurrentPage(position);
        freeClassActivity.selectedIndex = position;
        freeClassActivity.currentIndex = position;
    }
}
