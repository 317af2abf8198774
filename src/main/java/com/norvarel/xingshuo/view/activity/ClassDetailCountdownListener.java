/*
 * Turns countdown ticks into two-digit day, hour, minute and second labels on ClassDetailActivity,
 * and reloads the class detail through the presenter once the countdown finishes.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.view.utils.CountdownHelper;

/**
 * 课程详情页面倒计时回调
 */
class ClassDetailCountdownListener implements CountdownHelper.TickListener {

    final ClassDetailActivity activity;

    ClassDetailCountdownListener(ClassDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick2(long millis) {
        // For example, 93,784,000 ms gives 1 day, 2 hours, 3 minutes and 4 seconds, shown as 01,
        // 02, 03 and 04; days are not wrapped, so 100 or more days print with three digits.
        long second = millis / 1000 % 60;
        long min = millis / 1000 / 60 % 60;
        long hour = millis / 1000 / 60 / 60 % 24;
        long day = millis / 1000 / 60 / 60 / 24;
        if (second < 10) {
            activity.secondText.setText("0" + second);
        } else {
            activity.secondText.setText(second + "");
        }
        if (min < 10) {
            activity.minText.setText("0" + min);
        } else {
            activity.minText.setText(min + "");
        }
        if (hour < 10) {
            activity.hourText.setText("0" + hour);
        } else {
            activity.hourText.setText(hour + "");
        }
        if (day < 10) {
            activity.dayText.setText("0" + day);
        } else {
            activity.dayText.setText(day + "");
        }
    }

    @Override
    public void onFinish2() {
        activity.presenter.loadClassDetail(activity.classId);
    }
}
