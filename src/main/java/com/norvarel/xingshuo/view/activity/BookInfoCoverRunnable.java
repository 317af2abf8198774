/*
 * Holds the activity and, when run, passes its tabLayout with 40 and 40 to setTabIndicatorPadding.
 */
package com.norvarel.xingshuo.view.activity;

/**
 * Runs once the tabs are laid out and sets their side margins.
 */
class BookInfoCoverRunnable implements Runnable {
    final BookInfoActivity activity;

    BookInfoCoverRunnable(BookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setTabIndicatorPadding(activity.tabLayout, 40, 40);
    }
}
