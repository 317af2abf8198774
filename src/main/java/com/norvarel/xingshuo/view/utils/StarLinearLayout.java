/*
 * Row of five equally weighted ImageViews showing a rating out of 5 with the images book_153x and
 * book_163x. The rating comes from attributes or setRating and is turned into a count of leading
 * views that show book_153x. When selectable, clicking the n-th view sets rating n and reports it
 * to the listener.
 */
package com.norvarel.xingshuo.view.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom LinearLayout with small stars.
 */
public class StarLinearLayout extends LinearLayout implements View.OnClickListener{

    private int starMargin = 10;
    private float rating = 0.0f;
    private List<ImageView> starViews = new ArrayList<>();
    private boolean selectable;
    OnRatingSelectedListener listener;

    public StarLinearLayout(Context context) {
        this(context, null);
    }

    public StarLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.aO);
            starMargin = (int) typedArray.getDimension(1, 10);
            selectable = typedArray.getBoolean(0, false);
            rating = typedArray.getFloat(2, 0.0f);
            typedArray.recycle();
        }

        createStars();

        setRating(rating);
    }

    private void createStars() {
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // One LayoutParams with weight 1 is shared by all five views, so they split spare width
        // equally.
        layoutParams.weight = 1;
        layoutParams.rightMargin = starMargin;
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.book_153x);
            starViews.add(imageView);
            addView(imageView, layoutParams);
            imageView.setOnClickListener(this);
        }
    }

    public void setRating(float rating) {
        // Ratings outside 0 to 5 reset to 0.
        if (rating < 0 || rating > 5) {
            rating = 0.0f;
        }
        this.rating = rating;
        // The cast applies to 10 * rating before the integer division, so 3.5 gives 35 / 5 = 7,
        // and updateStarImages shows 7 / 2 = 3 book_153x views.
        int index = (int) (10 * rating)/5;
        updateStarImages(index);
    }

    public float getRating() {
        return rating;
    }

    private void updateStarImages(int rating) {
        int i = 0;
        // The parameter is twice the count of leading views to mark; the rest get book_163x.
        for (; i < rating / 2; i++) {
            starViews.get(i).setImageResource(R.drawable.book_153x);
        }
        for (; i < starViews.size(); i++) {
            starViews.get(i).setImageResource(R.drawable.book_163x);
        }
    }

    @Override
    public void onClick(View view) {
        if (starViews.contains(view)) {
            if (!selectable) {
                return;
            }
            // Position plus one, so the first view sets rating 1.
            int touchRating = starViews.indexOf(view) + 1;
            setRating(touchRating);
            // The listener is called without a null check, so a selectable layout needs
            // setOnRatingListener first.
            listener.onRatingSelected(touchRating);
        }
    }

    public void setOnRatingListener(OnRatingSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnRatingSelectedListener {
        void onRatingSelected(int rating);
    }
    
}
