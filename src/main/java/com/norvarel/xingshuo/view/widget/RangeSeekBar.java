/*
 * Keeps two thumb values between 0 and 1, with the lower value never above the upper one. It maps
 * them to x positions on a track inset by one and a half thumb radii from the padded edges, then
 * draws the track, the span between the thumbs and the thumbs. ACTION_DOWN picks a thumb and
 * enlarges it at once; moves change only that thumb, stopped at the other one; lifting starts
 * release animations that invalidate the bar on each frame. All sizes follow the view height.
 */
package com.norvarel.xingshuo.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar with two thumbs that bound a range from 0 to 1. A pressed thumb grows; on release it
 * shrinks back through an animation (SeekBarUpdateListener / SeekBarEndListener) while its colour
 * fades from the pressed colour to the normal one (ColorEvaluator).
 */
public class RangeSeekBar extends View {
    private static final int COLOR_TRACK = 0xFFD7D7D7;
    private static final int COLOR_RANGE = 0xFF4A90E2;
    private static final int COLOR_THUMB = Color.WHITE;
    private static final int COLOR_PRESSED = 0xFFBBD4F3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Thumb minThumb = new Thumb(this, 0f);
    private final Thumb maxThumb = new Thumb(this, 1f);
    private Thumb touched;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A quarter of the height: a bar 40 px tall has radius 10, and a pressed thumb at 1.4 times,
     * radius 14, still fits within the height.
     */
    private float thumbRadius() {
        return getHeight() / 4f;
    }

    /**
     * The inset of 1.5 radii is larger than the pressed size of 1.4 radii, so a thumb at either
     * end stays within the padded area.
     */
    private float trackLeft() {
        return getPaddingLeft() + thumbRadius() * 1.5f;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius() * 1.5f;
    }

    /**
     * With width 200, no padding and height 40, the track runs from x 15 to x 185, and a value of
     * 0.5 sits at x 100.
     */
    private float xOf(Thumb thumb) {
        return trackLeft() + thumb.value * (trackRight() - trackLeft());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius() / 3f);
        paint.setColor(COLOR_TRACK);
        canvas.drawLine(trackLeft(), cy, trackRight(), cy, paint);
        paint.setColor(COLOR_RANGE);
        canvas.drawLine(xOf(minThumb), cy, xOf(maxThumb), cy, paint);
        minThumb.draw(canvas, cy);
        maxThumb.draw(canvas, cy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The track has no length when the view is narrower than its padding plus three radii, and
        // the touch is then not consumed.
        float width = trackRight() - trackLeft();
        if (width <= 0) {
            return false;
        }
        float value = Math.max(0f, Math.min(1f, (event.getX() - trackLeft()) / width));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = Math.abs(value - minThumb.value) <= Math.abs(value - maxThumb.value) ? minThumb : maxThumb;
                // The nearest-thumb rule alone would always pick the lower thumb when the values
                // are equal, and that thumb cannot move right. So a touch to the right picks the
                // upper thumb and one to the left the lower thumb. A touch exactly on them picks
                // the upper thumb below 0.5 and the lower one from 0.5 on: both at 0 give the
                // upper thumb, both at 1 the lower, and each is then free to move.
                if (minThumb.value == maxThumb.value) {
                    touched = value > minThumb.value || (value == minThumb.value && value < 0.5f) ? maxThumb : minThumb;
                }
                touched.press();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touched != null) {
                    // Capping at the other thumb's value keeps the lower value never above the
                    // upper one.
                    touched.value = touched == minThumb ? Math.min(value, maxThumb.value) : Math.max(value, minThumb.value);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touched != null) {
                    touched.release();
                    touched = null;
                }
                break;
        }
        return true;
    }

    /**
     * One thumb: its position on the track and its press animation state. animatorValue runs from
     * 1 (pressed) down to 0 (rest) and scales the thumb.
     */
    class Thumb {
        final RangeSeekBar rangeSeekBar;
        float animatorValue;
        float value;
        int color = COLOR_THUMB;

        Thumb(RangeSeekBar rangeSeekBar, float value) {
            this.rangeSeekBar = rangeSeekBar;
            this.value = value;
        }

        void press() {
            animatorValue = 1f;
            color = COLOR_PRESSED;
            rangeSeekBar.invalidate();
        }

        void release() {
            // Starts from the current animatorValue, which is 1 after press. Both animators keep
            // ValueAnimator's default duration and start together, so size and colour finish
            // together.
            ValueAnimator size = ValueAnimator.ofFloat(animatorValue, 0f);
            size.addUpdateListener(new SeekBarUpdateListener(this));
            size.addListener(new SeekBarEndListener(this));
            ValueAnimator fade = ValueAnimator.ofObject(new ColorEvaluator(this), COLOR_PRESSED, COLOR_THUMB);
            fade.addUpdateListener(new ColorUpdate());
            size.start();
            fade.start();
        }

        void draw(Canvas canvas, float cy) {
            float r = rangeSeekBar.thumbRadius() * (1f + animatorValue * 0.4f);
            paint.setColor(color);
            canvas.drawCircle(rangeSeekBar.xOf(this), cy, r, paint);
        }

        private class ColorUpdate implements ValueAnimator.AnimatorUpdateListener {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                color = (Integer) animation.getAnimatedValue();
                rangeSeekBar.invalidate();
            }
        }
    }
}
