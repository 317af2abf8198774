/*
 * Blends two ARGB colours for an animator by moving each channel in a straight line from its start
 * value to its end value at the given fraction.
 */
package com.norvarel.xingshuo.view.widget;

import android.animation.TypeEvaluator;
import android.graphics.Color;

class ColorEvaluator implements TypeEvaluator {

    final RangeSeekBar.Thumb thumb;

    ColorEvaluator(RangeSeekBar.Thumb thumb) {
        this.thumb = thumb;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values are cast to Integer, so the animator must supply Integer colours.
        return interpolateColor(fraction, (Integer) startValue, (Integer) endValue);
    }

    public Integer interpolateColor(float fraction, Integer startValue, Integer endValue) {
        // Each channel is truncated after blending: alpha from 0 to 255 at fraction 0.5 gives
        // 127.5, which becomes 127.
        int alpha = (int) (Color.alpha(startValue) + fraction * (Color.alpha(endValue) - Color.alpha(startValue)));
        int red = (int) (Color.red(startValue) + fraction * (Color.red(endValue) - Color.red(startValue)));
        int green = (int) (Color.green(startValue) + fraction * (Color.green(endValue) - Color.green(startValue)));
        int blue = (int) (Color.blue(startValue) + fraction * (Color.blue(endValue) - Color.blue(startValue)));
        return Color.argb(alpha, red, green, blue);
    }
}
