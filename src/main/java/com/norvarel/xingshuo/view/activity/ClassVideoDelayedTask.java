/*
 * Deferred task that calls the activity's setTabSpacing with 40 and 40 on its tabLayout when run.
 */
package com.norvarel.xingshuo.view.activity;

class ClassVideoDelayedTask implements Runnable {

    final ClassVideoDetailActivity activity;

    ClassVideoDelayedTask(ClassVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setTabSpacing(activity.tabLayout, 40, 40);
    }
}
