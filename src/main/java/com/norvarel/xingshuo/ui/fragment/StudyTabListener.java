/*
 * Stores whatever TabSwitcher passes to setUnreadCount as StudyAndBuyFragment.selectedTab, which
 * refreshCurrentTab reads as 0 or 1.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class StudyTabListener implements UnreadCountView {

    final StudyAndBuyFragment fragment;

    StudyTabListener(StudyAndBuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setUnreadCount(int count) {
        fragment.selectedTab = count;
    }
}
