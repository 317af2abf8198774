/*
 * On each animation frame, copies the animator's current value into the thumb's animatorValue and
 * invalidates its RangeSeekBar to redraw. The cast needs the animator to produce Float values.
 */
package com.norvarel.xingshuo.view.widget;

import android.animation.ValueAnimator;

class SeekBarUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final RangeSeekBar.Thumb thumb;

    SeekBarUpdateListener(RangeSeekBar.Thumb thumb) {
        this.thumb = thumb;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        thumb.animatorValue = (float) animation.getAnimatedValue();
        thumb.rangeSeekBar.invalidate();
    }

}
