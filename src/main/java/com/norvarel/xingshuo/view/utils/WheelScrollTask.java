/*
 * Each timer tick moves the wheel by 10% of the remaining speed, at least 1 in the speed's sign.
 * It then subtracts that step and asks the wheel's handler to redraw. Once speed reaches 0, the
 * task cancels itself and sends the stop message so the wheel can settle on a selection.
 */
package com.norvarel.xingshuo.view.utils;

import java.util.TimerTask;

/**
 * Scrolling task
 */
final class WheelScrollTask extends TimerTask {
    /** 当前速度 */
    int speed;
    /** 初始速度 */
    int initialSpeed;
    /** 当前步进 */
    int step;

    final WheelView wheel;

    WheelScrollTask(WheelView wheel, int initialSpeed) {
        this.wheel = wheel;
        this.initialSpeed = initialSpeed;
        // Integer.MAX_VALUE marks "not started"; the first run loads initialSpeed.
        this.speed = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {
        if (speed == Integer.MAX_VALUE) {
            speed = initialSpeed;
        }
        //以一个固定比例来减少 控件y坐标的移动量
        step = (int) (speed * 0.10f);
        if (step == 0) {
            if (speed < 0)
                step = -1;
            else
                step = 1;
        }

        if (Math.abs(speed) <= 0) {
            wheel.cancelScrollTask();
            // 滚动结束，通知选中
            wheel.handler.sendEmptyMessage(WheelMessageHandler.MSG_STOP_SCROLL);
        } else {
            wheel.totalScrollY += step;
            // 刷新控件
            wheel.handler.sendEmptyMessage(WheelMessageHandler.MSG_INVALIDATE);
            speed -= step;
        }
    }
}
