/*
 * A RecyclerView decoration that draws grid lines around a three-column layout. Each child gets a
 * line along its right edge and its bottom edge. The first column also gets a left edge, and the
 * first three attached children get a top edge. Each line is drawn with the divider drawable, and
 * when the color constructor was used it is also drawn with a solid paint over the same bounds.
 */
package com.norvarel.xingshuo.view.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Line thickness in pixels, 1 unless a constructor sets it.
     */
    private int dividerSize = 1;
    public final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;
    private Paint dividerPaint;

    /**
     * Loads the theme's listDivider drawable. The other constructors call this first.
     */
    public GridDividerDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * dimentionResId is stored as-is as the pixel thickness; no resource lookup happens. The paint
     * is drawn over the theme drawable.
     */
    public GridDividerDecoration(Context context, int dimentionResId, int dividerColor) {
        this(context);
        dividerSize = dimentionResId;
        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
    }

    /**
     * Replaces the theme drawable with the one given.
     */
    public GridDividerDecoration(Context context, int dimentionResId, Drawable divider) {
        this(context);
        dividerSize = dimentionResId;
        this.divider = divider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Horizontal lines are drawn first, so vertical lines are painted over them where they
        // cross.
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

    public void drawVerticalDividers(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();

            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;

            // i counts attached children, not adapter positions. So i % 3 == 0 marks a row's first
            // column only while the first attached child starts a row.
            if (i % 3 == 0) {
                final int left = child.getLeft();
                final int right = left + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                if (dividerPaint != null)
                    c.drawRect(left, top, right, bottom, dividerPaint);
            }

            // The right line sits inside the right margin's outer edge. With child right 100, no
            // margin and a thickness of 2, it spans 98 to 100.
            final int left = child.getRight() + params.rightMargin - dividerSize;
            final int right = left + dividerSize;

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
            if (dividerPaint != null)
                c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    public void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();

            // Extends dividerSize past the left margin so the line also covers the left vertical
            // line's corner.
            final int left = child.getLeft() - params.leftMargin - dividerSize;
            final int right = child.getRight() + params.rightMargin;

            // True for attached children 0 to 2, which get a top line.
            if (i / 3 == 0) {
                final int top = child.getTop();
                final int bottom = top + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                if (dividerPaint != null)
                    c.drawRect(left, top, right, bottom, dividerPaint);
            }

            // The bottom line starts below the bottom margin and is dividerSize thick.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
            if (dividerPaint != null)
                c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }
}
