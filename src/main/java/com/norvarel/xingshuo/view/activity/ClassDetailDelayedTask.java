/*
 * Deferred task that calls the activity's setTabPadding with 40 and 40 on its tabLayout when run.
 */
package com.norvarel.xingshuo.view.activity;

/**
 * 课程详情页面延时处理-设置TabLayout间隙
 */
class ClassDetailDelayedTask implements Runnable {

    final ClassDetailActivity activity;

    ClassDetailDelayedTask(ClassDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setTabPadding(activity.tabLayout, 40, 40);
    }
}
