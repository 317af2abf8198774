package com.norvarel.xingshuo.view.activity;

/**
 * Runnable that sets tab margins of 10 and 10 on tabLayout when it runs.
 */
class ReadingPageRunnable implements Runnable {
    final ReadingActivity activity;

    ReadingPageRunnable(ReadingActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.setTabIndicatorPadding(activity.tabLayout, 10, 10);
    }
}
