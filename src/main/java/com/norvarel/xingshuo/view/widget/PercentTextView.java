/*
 * Rescales the text size once, at construction, and can shorten text as it is set, both through
 * TextView's own setters.
 */
package com.norvarel.xingshuo.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView whose text size follows the screen width: the size given in the layout is meant for a
 * screen 360dp wide and is scaled by the actual width over 360dp, so the text keeps the same share
 * of the screen on every device.
 */
public class PercentTextView extends TextView {
    /**
     * Width, in dp, of the screen the layout sizes are written for.
     */
    private static final float DESIGN_WIDTH_DP = 360f;
    /**
     * Longest text shown while checkLenth is set; longer text is cut and ends with "...".
     */
    private static final int MAX_LENGTH = 8;

    /**
     * When true, text set afterwards is cut to MAX_LENGTH characters (used for user names).
     */
    public boolean checkLenth;
    /**
     * Set once the view shows a VIP member's name.
     */
    public boolean showVip;

    public PercentTextView(Context context) {
        this(context, null);
    }

    public PercentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // screenWidthDp is 0 when the width is undefined, and the size is then left as the layout
        // gave it; otherwise 48 px on a 411dp screen becomes 48 × 411 / 360 ≈ 54.8 px.
        float widthDp = getResources().getConfiguration().screenWidthDp;
        if (widthDp > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * widthDp / DESIGN_WIDTH_DP);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The flag is read on each call, so text set before it is turned on, including text from
        // the layout, stays whole; ten characters become the first eight plus "...".
        if (checkLenth && text != null && text.length() > MAX_LENGTH) {
            text = text.subSequence(0, MAX_LENGTH) + "...";
        }
        super.setText(text, type);
    }
}
