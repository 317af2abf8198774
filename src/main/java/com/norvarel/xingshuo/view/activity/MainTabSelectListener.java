/*
 * Refreshes the fragment behind the selected main tab: 0 reloads the home data, 2 refreshes the
 * current course tab and 3 loads the user data. Tab 1 and any other position do nothing.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.view.utils.PageChangeHelper;

class MainTabSelectListener implements PageChangeHelper.PageSelectListener {
    final MainActivity activity;

    MainTabSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        switch (position) {
            case 0:
                activity.homeFragment.refreshData();
                break;
            case 2:
                activity.courseFragment.refreshCurrentTab();
                break;
            case 3:
                activity.myFragment.loadUserData();
                break;
        }
    }
}
