/*
 * A TimerTask that animates a fling on the WheelView. Each run moves totalScrollY by a step based
 * on the current speed, then slows the speed by 20 and asks the wheel's handler to redraw. When
 * the speed falls within 20 of zero, it cancels itself through the wheel and posts MSG_FLING for
 * the final settle. It writes the wheel's scroll state directly and reaches the UI only through
 * handler messages.
 */
package com.norvarel.xingshuo.view.utils;

import java.util.TimerTask;

final class WheelFlingTask extends TimerTask {

    final WheelView wheel;
    final float initialVelocity;
    /**
     * Integer.MAX_VALUE marks that run has not yet set the speed from initialVelocity.
     */
    float velocity=Integer.MAX_VALUE;

    WheelFlingTask(WheelView wheel, float velocity) {
        this.wheel = wheel;
        this.initialVelocity = velocity;
    }

    public final void run() {
        if (this.velocity == Integer.MAX_VALUE) {
            // The starting speed is capped at ±2000, keeping its sign.
            if (Math.abs(this.initialVelocity) > 2000) {
                if (this.initialVelocity > 0) {
                    this.velocity = 2000;
                } else {
                    this.velocity = -2000;
                }
            } else {
                this.velocity = this.initialVelocity;
            }
        }
        // Once the speed is within 20 of zero, the task stops and sends MSG_FLING for the final
        // settle.
        if (Math.abs(this.velocity) >= 0 && Math.abs(this.velocity) <= 20) {
            wheel.cancelScrollTask();
            wheel.handler.sendEmptyMessage(WheelMessageHandler.MSG_FLING);
            return;
        }
        // With a speed of 2000 this moves 20 px. Slowing by 20 per run, a fling from 2000 moves
        // for 99 runs and stops on the 100th.
        int offStart = (int) (this.velocity * 10 / 1000.0F);
        // A positive speed lowers totalScrollY.
        wheel.totalScrollY -= offStart;
        if (!wheel.isLoop) {
            float itemHeight = wheel.itemHeight;
            // When not looping, the scroll is clamped to the first and last items. The speed is
            // set to ±40, which the slowdown below turns into ±20, so the next run stops.
            if (wheel.totalScrollY <= (int) (-wheel.initPosition * itemHeight)) {
                //到顶了
                this.velocity = 40;
                wheel.totalScrollY = (int) (-wheel.initPosition * itemHeight);
            } else if (wheel.totalScrollY >= (int) ((wheel.items.size() - 1 - wheel.initPosition) * itemHeight)) {
                //到底了
                wheel.totalScrollY = (int) ((wheel.items.size() - 1 - wheel.initPosition) * itemHeight);
                this.velocity = -40;
            }
        }
        if (this.velocity < 0) {
            this.velocity += 20;
        } else {
            this.velocity -= 20;
        }
        // Redraws through the handler, since the task runs on the Timer's thread.
        wheel.handler.sendEmptyMessage(WheelMessageHandler.MSG_INVALIDATE);
    }
}
