/*
 * Draws everything itself in onDraw from the ProgressBar's current progress and max, so values
 * change through the base class setters. One Paint serves both arcs, with its colour switched
 * before each. The optional TextDrawer receives the arc bounds, the centre, the text size and the
 * progress to draw with.
 */
package com.norvarel.xingshuo.v.widget.circlprograss;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * Progress shown as an open ring (a 270 degree arc, gap at the bottom) with the progress arc drawn
 * over a grey track. The text inside is drawn by the TextDrawer, if one is set. The range is the
 * ProgressBar's max (android:max in the layout).
 */
public class ArcProgress extends ProgressBar {
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private static final int COLOR_TRACK = 0xFFE5E5E5;
    private static final int COLOR_PROGRESS = 0xFF3D8AF7;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final float strokeWidth;
    private final float textSize;
    private TextDrawer textDrawer;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(false);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
    }

    public void setTextDrawer(TextDrawer textDrawer) {
        this.textDrawer = textDrawer;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The ring fits the smaller side of the padded area and is centred along the other. For
        // example, 200x100 with no padding and an 8 px stroke gives size 100, left 54, top 4 and a
        // rect of 54..146 by 4..96, so the stroke's outer edge touches the view bounds.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2 + strokeWidth / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2 + strokeWidth / 2;
        // The rect is inset by half the stroke on each side because a stroke is drawn centred on
        // the arc's path.
        arcRect.set(left, top, left + size - strokeWidth, top + size - strokeWidth);
        paint.setColor(COLOR_TRACK);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, paint);
        int max = getMax();
        // A max of 0 would divide by zero, so in that case only the track is drawn.
        if (max > 0) {
            paint.setColor(COLOR_PROGRESS);
            // Float arithmetic: progress 50 of max 100 sweeps 270 * 50 / 100 = 135 degrees from
            // the start angle of 135.
            canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * getProgress() / max, false, paint);
        }
        if (textDrawer != null) {
            // The textBaseline argument receives the ring's centre Y, so a drawer that wants the
            // text vertically centred must shift it by its own font metrics.
            textDrawer.drawText(canvas, arcRect, arcRect.centerX(), arcRect.centerY(), textSize, getProgress());
        }
    }

    /**
     * Draws the text inside the ring.
     */
    public interface TextDrawer {
        void drawText(Canvas canvas, RectF rectF, float arcCenterX, float textBaseline, float textSize, int progress);
    }
}
