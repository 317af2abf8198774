/*
 * Runnable that, when run, calls the reading activity's tab indicator padding helper on its
 * tabLayout, passing 10 and 10.
 */
package com.norvarel.xingshuo.view.activity;

class ReadingAutoPageRunnable implements Runnable {
    final ReadingActivity activity;

    ReadingAutoPageRunnable(ReadingActivity readingActivity) {
        this.activity = readingActivity;
    }

    @Override
    public void run() {
        activity.setTabIndicatorPadding(activity.tabLayout, 10, 10);
    }
}
