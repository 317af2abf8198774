/*
 * When a thumb animation ends, resets that thumb's animatorValue to zero and invalidates its
 * RangeSeekBar, so the next draw uses the reset value.
 */
package com.norvarel.xingshuo.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SeekBarEndListener extends AnimatorListenerAdapter {

    final RangeSeekBar.Thumb thumb;

    SeekBarEndListener(RangeSeekBar.Thumb thumb) {
        this.thumb = thumb;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        thumb.animatorValue = 0.0f;
        thumb.rangeSeekBar.invalidate();
    }

}
