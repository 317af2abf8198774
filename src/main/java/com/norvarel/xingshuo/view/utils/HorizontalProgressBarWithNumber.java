/*
 * Draws a horizontal progress line centred vertically: a reached segment up to the current
 * position, a gap as wide as the progresslogo bitmap, then an unreached segment to the end.
 * onMeasure takes the full offered width and a height fitted to the bars and the bitmap. It also
 * stores the inner width in drawableWidth, which onDraw scales by progress / max. Colours, heights
 * and the gap offset start from the DEFAULT constants and may be overridden from styleable
 * attributes.
 */
package com.norvarel.xingshuo.view.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import com.norvarel.xingshuo.R;

/**
 * Horizontal progress bar that leaves a gap as wide as the logo bitmap at the current progress.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    protected static final int DEFAULT_PROGRESS = 0;
    private static final int DEFAULT_SIZE = 10;
    /**
     * ARGB colours: opaque white, and white with alpha 0x4C (about 30 %) for the unreached part.
     */
    private static final int DEFAULT_COLOR = 0xFFFFFFFF;
    private static final int DEFAULT_UNREACHED_COLOR = 0x4CFFFFFF;
    private static final int DEFAULT_REACHED_HEIGHT = 2;
    private static final int DEFAULT_UNREACHED_HEIGHT = 2;
    private static final int DEFAULT_TEXT_SIZE = 10;


    /**
     * The size of mProgressBar font
     */
    protected int textSize;

    /**
     * The color of mProgressBar font
     */
    protected int textColor;

    /**
     * The offset of mProgressBar font
     */
    protected int textOffset;

    /**
     * The height of the reached area
     */
    protected int reachedBarHeight;

    /**
     * The color of the reached area
     */
    protected int reachedBarColor;

    /**
     * whether show number
     */
    protected boolean textVisible;


    /**
     * Width inside the horizontal padding, set by onMeasure; onDraw relies on it having been
     * measured first.
     */
    protected int drawableWidth;

    protected int unreachedBarColor;
    /**
     * The height of the unreached area
     */
    protected int unreachedBarHeight;

    /**
     * Paint used to draw the bars
     */
    protected Paint paint = new Paint();

    /**
     * Only its width (the gap) and height (the wrap_content height) are used; the resource must be
     * a BitmapDrawable or the constructor's cast fails.
     */
    Bitmap logo;

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Defaults are set before initAttrs because it uses the current text size, heights and
        // offset as its fallbacks.
        textColor = DEFAULT_COLOR;
        textSize = spToPx(DEFAULT_TEXT_SIZE);
        textOffset = dpToPx(DEFAULT_SIZE);
        reachedBarHeight = dpToPx(DEFAULT_REACHED_HEIGHT);
        reachedBarColor = DEFAULT_COLOR;
        unreachedBarColor = DEFAULT_UNREACHED_COLOR;
        unreachedBarHeight = dpToPx(DEFAULT_UNREACHED_HEIGHT);
        textVisible = false;
        initAttrs(attrs);

        paint.setTextSize(textSize);
        paint.setColor(textColor);

        //Cache drawable
        logo = ((BitmapDrawable) getResources().getDrawable(R.drawable.progresslogo)).getBitmap();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the spec size in every mode, so wrap_content still fills what the parent
        // offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);

        drawableWidth = getMeasuredWidth() - (getPaddingRight() + getPaddingLeft());
    }

    //Measure the height required to actually draw
    private int measureHeight(int measureSpec) {
        int result ;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            //match_parent, accurate
            result = size;
            return result;
        } else {
            //wrap_content, as much as possible
            float textHeight = logo.getHeight();
            // desired is the padding plus the tallest of the two bars and the bitmap; e.g. no
            // padding, 6 px bars and a 30 px bitmap give 30.
            int desired = (int) (getPaddingTop() + getPaddingBottom()
                    + Math.max(Math.max(reachedBarHeight, unreachedBarHeight),
                    Math.abs(textHeight)));
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(desired, size);
            } else {
                result = desired;
            }
        }
        return result;
    }

    //get some properties
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.Z);
        textColor = typedArray.getColor(4, DEFAULT_COLOR);
        textSize = (int) typedArray.getDimension(6, textSize);

        // The reached colour falls back to the text colour just read, not directly to the default.
        reachedBarColor = typedArray.getColor(3, textColor);
        unreachedBarColor = typedArray.getColor(9, DEFAULT_UNREACHED_COLOR);

        reachedBarHeight = (int) typedArray.getDimension(2, reachedBarHeight);
        unreachedBarHeight = (int) typedArray.getDimension(8, unreachedBarHeight);

        textOffset = (int) typedArray.getDimension(5, textOffset);

        int textVisible = typedArray.getInt(7, 0);
        if (textVisible != 0) {
            this.textVisible = false;
        }
        typedArray.recycle();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // Moving the origin to mid-height lets every line be drawn at y 0 with its stroke centred
        // on it.
        canvas.translate(getPaddingLeft(), getHeight() / 2);
        // E.g. progress 40 of max 100 with drawableWidth 1000 places the gap at x 400.
        float radio = getProgress() * 1.0f / getMax();
        float progressPosX = (int) (drawableWidth * radio);

        String text = getProgress() + "%";
        float textWidth = logo.getWidth();
        paint.descent();
        paint.ascent();

        // Keeps the gap inside the bar: with a 60 px bitmap at 98 % of 1000, 980 + 60 exceeds
        // 1000, so the gap moves to 940.
        if (progressPosX + textWidth > drawableWidth) {
            progressPosX = drawableWidth - textWidth;
        }
        // draw reached bar
        float endX = progressPosX - textOffset / 2;
        if (endX > 0) {
            paint.setColor(reachedBarColor);
            paint.setStrokeWidth(reachedBarHeight);
            canvas.drawLine(0, 0, endX, 0, paint);
        }
        // draw unreached bar
        float startX = progressPosX + textOffset / 2 + textWidth;
        paint.setColor(unreachedBarColor);
        paint.setStrokeWidth(unreachedBarHeight);
        canvas.drawLine(startX, 0, drawableWidth, 0, paint);
        canvas.restore();
    }

    protected int dpToPx(int dp) {
        // The cast truncates, e.g. 2 dp at density 2.625 gives 5.25, used as 5 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * sp 转 px
     */
    protected int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
