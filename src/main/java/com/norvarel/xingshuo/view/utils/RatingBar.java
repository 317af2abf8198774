/*
 * Row of starCount ImageViews showing a rating with full, half and empty star drawables read from
 * styleable attributes. setRating fills the whole stars, gives the next star the half drawable if
 * any fraction remains, and notifies the RatingChangeListener. Stars are created only in the
 * constructor, and the drawable setters only store values, so their changes show from the next
 * setRating call; setStarSize changes no existing star.
 */
package com.norvarel.xingshuo.view.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;

import java.math.BigDecimal;

/**
 * the custom ratingBar
 */
public class RatingBar extends LinearLayout{
    private RatingChangeListener ratingListener;

    float rating;
    private int starCount;

    private float starSize;
    private float starSpacing;

    private Drawable emptyDrawable;
    private Drawable fullDrawable;
    Drawable halfDrawable;
    StarFillType starType;
    boolean clickable;

    public void setHalfDrawable(Drawable halfDrawable) {
        this.halfDrawable = halfDrawable;
    }

    public void setFullDrawable(Drawable fullDrawable) {
        this.fullDrawable = fullDrawable;
    }

    public void setEmptyDrawable(Drawable emptyDrawable) {
        this.emptyDrawable = emptyDrawable;
    }

    /**
     * Stores the flag only; unlike the inherited method, it doesn't call super.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setRatingListener(RatingChangeListener ratingListener) {
        this.ratingListener = ratingListener;
    }

    public void setStarSize(float starSize) {
        this.starSize = starSize;
    }

    public void setStarType(StarFillType starType) {
        this.starType = starType;
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);


        // Fallbacks when attributes are absent: 20 px stars, 10 px spacing, rating 1, Full fill,
        // five stars and clickable; missing drawables stay null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ap);
        starSize = typedArray.getDimension(5, 20.0f);
        starSpacing = typedArray.getDimension(6, 10);
        rating = typedArray.getFloat(7, 1.0f);
        // fromValue throws IllegalArgumentException for any value other than 0 or 1.
        starType = StarFillType.fromValue(typedArray.getInt(8, 1));
        starCount = typedArray.getInteger(1, 5);
        emptyDrawable = typedArray.getDrawable(2);
        fullDrawable = typedArray.getDrawable(3);
        halfDrawable = typedArray.getDrawable(4);
        clickable = typedArray.getBoolean(0, true);
        typedArray.recycle();

        for(int index = 0; index < starCount; index++){
            ImageView imageView = createStarView();
            imageView.setImageDrawable(emptyDrawable);
            imageView.setOnClickListener(new RatingClickListener(this, imageView));
            addView(imageView);
        }
        // Runs before any listener can be set, so the initial rating is not reported.
        setRating(rating);
    }

    private ImageView createStarView() {
        ImageView imageView = new ImageView(getContext());
        // A square of starSize rounded to whole pixels, with starSpacing as a right margin.
        LayoutParams lp = new LayoutParams(Math.round(starSize),
                Math.round(starSize));
        lp.setMargins(0, 0, Math.round(starSpacing), 0);
        imageView.setLayoutParams(lp);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(emptyDrawable);
        imageView.setMinimumWidth(10);
        imageView.setMaxHeight(10);
        return imageView;
    }



    public void setRating(float rating){
        // The listener hears the new rating before the field and the stars change.
        if (ratingListener != null)
            ratingListener.onRatingChanged(rating);
        this.rating = rating;
        int intRating = (int)rating;
        // Going through decimal strings gives the exact printed fraction: 3.7f yields 0.7, where
        // float subtraction gives 0.70000005.
        BigDecimal b1 = new BigDecimal(Float.toString(rating));
        BigDecimal b2 = new BigDecimal(Integer.toString(intRating));
        float decimalRating = b1.subtract(b2).floatValue();

        int i;
        // The rating must lie from 0 to starCount: with five stars, 5.5 asks for child 5, which
        // getChildAt returns as null. Any fraction shows a half star, so 3.1 and 3.9 both display
        // three full stars and one half.
        for (i = 0 ; i < intRating ; i++)
            ((ImageView)getChildAt(i)).setImageDrawable(fullDrawable);
        for (i = intRating ; i < starCount ; i++)
            ((ImageView)getChildAt(i)).setImageDrawable(emptyDrawable);
        if (decimalRating > 0)
            ((ImageView)getChildAt(intRating)).setImageDrawable(halfDrawable);
    }

    public interface RatingChangeListener{
        public void onRatingChanged(float rating);
    }

    public enum StarFillType{

        Half(0),
        Full(1);

        int value;

        StarFillType(int value){
            this.value = value;
        }

        /**
         * Linear search over the two constants, Half = 0 and Full = 1.
         */
        public static StarFillType fromValue(int value){
            for (StarFillType starFillType : values()){
                if (starFillType.value == value)
                    return starFillType;
            }
            throw new IllegalArgumentException();
        }
    }

}
