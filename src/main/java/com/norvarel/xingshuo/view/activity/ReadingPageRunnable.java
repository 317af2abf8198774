/*
 * Runnable that, when run, calls setTabMargins on ReadingActivity2's tabLayout with the values 10
 * and 10.
 */
package com.norvarel.xingshuo.view.activity;

class ReadingPageRunnable implements Runnable {
    final ReadingActivity2 activity;

    ReadingPageRunnable(ReadingActivity2 activity) {
        this.activity = activity;
    }

    public void run() {
        activity.setTabMargins(activity.tabLayout, 10, 10);
    }
}
