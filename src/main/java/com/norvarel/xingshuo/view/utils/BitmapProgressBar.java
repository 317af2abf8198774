/*
 * A ProgressBar subclass that draws a bitmap from the layout as a horizontal band across the view.
 * The constructors set dp and sp defaults, and three of them then let XML attributes override
 * those defaults. onMeasure records the width inside the padding in contentWidth. onDraw scales a
 * copy of the front bitmap to that width and to imageSize in height, then draws it centered
 * vertically. contentWidth must therefore be measured before the first draw.
 */
package com.norvarel.xingshuo.view.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.norvarel.xingshuo.R;

public class BitmapProgressBar extends ProgressBar {

    /**
     * Width inside the horizontal padding; written by onMeasure and read by onDraw as the scaled
     * bitmap's width.
     */
    private int contentWidth;
    /**
     * Decoded from the resource ids in readAttributes. onDraw only ever scales a copy of it, so
     * the original is never recycled.
     */
    Bitmap frontBitmap;
    Bitmap backBitmap;

    protected int backgroundColor = DEFAULT_BACKGROUND_COLOR;

    protected int secondaryColor = DEFAULT_UNSET_COLOR;

    protected int strokeWidth;

    protected int primaryColor = DEFAULT_UNSET_COLOR;

    protected int textSize;

    protected int arcWidth;

    protected int imageSize;

    private static final int DEFAULT_UNSET_COLOR = 0xFFFFFFFF;

    private static final int DEFAULT_STROKE_DP = 2;

    private static final int DEFAULT_TEXT_SIZE = 10;

    private static final int DEFAULT_ARC_DP = 10;

    private static final int DEFAULT_IMAGE_DP = 2;

    private static final int DEFAULT_BACKGROUND_COLOR = 0x4CFFFFFF;

    /**
     * Shared by every call to scaleBitmap so the scaled draw is anti-aliased and bitmap-filtered.
     */
    private static PaintFlagsDrawFilter DRAW_FILTER = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * Does not call readAttributes, so it keeps only the defaults and leaves both bitmaps unset.
     */
    public BitmapProgressBar(Context context) {
        super(context);
        backgroundColor = DEFAULT_BACKGROUND_COLOR;
        secondaryColor = DEFAULT_UNSET_COLOR;
        strokeWidth = dpToPx(DEFAULT_STROKE_DP);
        primaryColor = DEFAULT_UNSET_COLOR;
        textSize = spToPx(DEFAULT_TEXT_SIZE);
        arcWidth = dpToPx(DEFAULT_ARC_DP);
        imageSize = dpToPx(DEFAULT_IMAGE_DP);
    }

    public BitmapProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundColor = DEFAULT_BACKGROUND_COLOR;
        secondaryColor = DEFAULT_UNSET_COLOR;
        strokeWidth = dpToPx(DEFAULT_STROKE_DP);
        primaryColor = DEFAULT_UNSET_COLOR;
        textSize = spToPx(DEFAULT_TEXT_SIZE);
        arcWidth = dpToPx(DEFAULT_ARC_DP);
        imageSize = dpToPx(DEFAULT_IMAGE_DP);
        readAttributes(attrs);
    }

    public BitmapProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        backgroundColor = DEFAULT_BACKGROUND_COLOR;
        secondaryColor = DEFAULT_UNSET_COLOR;
        strokeWidth = dpToPx(DEFAULT_STROKE_DP);
        primaryColor = DEFAULT_UNSET_COLOR;
        textSize = spToPx(DEFAULT_TEXT_SIZE);
        arcWidth = dpToPx(DEFAULT_ARC_DP);
        imageSize = dpToPx(DEFAULT_IMAGE_DP);
        readAttributes(attrs);
    }

    @RequiresApi(api = 21)
    public BitmapProgressBar(Context context, AttributeSet attrs,
                             int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        backgroundColor = DEFAULT_BACKGROUND_COLOR;
        secondaryColor = DEFAULT_UNSET_COLOR;
        strokeWidth = dpToPx(DEFAULT_STROKE_DP);
        primaryColor = DEFAULT_UNSET_COLOR;
        textSize = spToPx(DEFAULT_TEXT_SIZE);
        arcWidth = dpToPx(DEFAULT_ARC_DP);
        imageSize = dpToPx(DEFAULT_IMAGE_DP);
        readAttributes(attrs);
    }

    /**
     * Each numeric index is a position in the R.styleable.BitmapProgressBar array. The sizes fall
     * back to the defaults the constructor computed, so the constructor must assign those fields
     * before calling this.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.BitmapProgressBar);

        primaryColor = attributes.getColor(4, DEFAULT_UNSET_COLOR);
        textSize = (int)attributes.getDimension(6, textSize);
        // Must stay after the primaryColor read, because an unset secondary color falls back to
        // the primary color just read.
        secondaryColor = attributes.getColor(3, primaryColor);
        backgroundColor = attributes.getColor(9, DEFAULT_BACKGROUND_COLOR);
        imageSize = (int)attributes.getDimension(2, imageSize);
        strokeWidth = (int)attributes.getDimension(8, strokeWidth);
        arcWidth = (int)attributes.getDimension(5, arcWidth);


        attributes.getInt(7, 0);
        // Both ids are read as resource ids and must name BitmapDrawable resources. Otherwise the
        // lookup or the cast throws.
        int front_id = attributes.getResourceId(0, 0);
        int back_id = attributes.getResourceId(1, 0);
        // getBitmap returns the drawable's own bitmap, which onDraw copies before handing it to
        // scaleBitmap.
        frontBitmap = ((BitmapDrawable) getResources().getDrawable(front_id)).getBitmap();
        backBitmap = ((BitmapDrawable) getResources().getDrawable(back_id)).getBitmap();
        // The TypedArray must be recycled after the last read and not touched again.
        attributes.recycle();
    }

    /**
     * Takes the size from each spec whatever its mode, so wrap_content gets the parent's full
     * offered size. For example, width 300 with 10 px padding on each side gives contentWidth 280.
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measureWidth, measureHeight);
        contentWidth = getMeasuredWidth() - getPaddingRight()
                - getPaddingLeft();
    }


    /**
     * 核心的绘画方法
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);//画上已有的属性

        // A fresh copy is passed because scaleBitmap recycles its source; passing frontBitmap
        // itself would leave it recycled for the next frame.
        Bitmap target = scaleBitmap(canvas, frontBitmap.copy(Bitmap.Config.ARGB_8888, false), contentWidth, imageSize);


        Rect rect = new Rect();
        rect.left = 0;
        // Centers the band vertically: with a height of 40 and imageSize 10, top is 15 and bottom
        // is 25.
        rect.top = (getHeight() - imageSize)/2;
        rect.right = rect.left + contentWidth;
        rect.bottom = rect.top + imageSize;

        // The source rect takes the top-left contentWidth × imageSize region of the square result,
        // which is where the scaled image was drawn.
        canvas.drawBitmap(target , new Rect(0, 0, contentWidth, imageSize), rect , new Paint());

    }

    /**
     * Creates a new newWidth × newWidth ARGB_8888 bitmap and draws origin scaled into it through
     * its own canvas. Returns null when origin is null. The source is recycled afterwards, so
     * callers must not use it again.
     */
    public synchronized static Bitmap scaleBitmap(Canvas canvas, Bitmap origin, int newWidth, int newHeight) {
        if (origin == null) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();

        Bitmap bitmap_target = Bitmap.createBitmap(newWidth, newWidth, Bitmap.Config.ARGB_8888);
        // The passed-in canvas is replaced, so nothing is drawn on the caller's canvas.
        canvas = new Canvas(bitmap_target);

        Paint paint = new Paint();
        paint.setXfermode(null);
        paint.setAntiAlias(true);
        canvas.save();
        // For example, a 100×20 origin with newWidth 280 and newHeight 10 scales by 2.8 and 0.5,
        // giving a 280×10 image at the top of the 280×280 target.
        canvas.scale((float) newWidth / width , (float) newHeight / height );
        canvas.setDrawFilter(DRAW_FILTER);
        canvas.drawBitmap(origin, 0, 0, null);
        canvas.restore();

        if (null != origin & !origin.isRecycled()){
            origin.recycle();
        }
        return bitmap_target;
    }


    /**
     * Converts with the device's font scale and truncates toward zero.
     */
    protected int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * Truncates toward zero: 10 dp at density 1.5 gives 15 px, and 2 dp at density 3 gives 6 px.
     */
    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}
