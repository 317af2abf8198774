/*
 * Plays floating "like" icons over this layout. Each addFlowLike call adds an ImageView showing
 * one of six drawables at random, anchored bottom-centre just above the layout's own children. It
 * then runs a 150 ms fade-and-grow, followed by a 3 s flight along a cubic Bezier curve to the top
 * edge while fading out, and removes the view when the whole sequence ends. The path uses width
 * and height from onSizeChanged and childrenHeight from measuring, so calls must come after
 * layout: with a height of 0, Random.nextInt(0) throws.
 */
package com.norvarel.xingshuo.view.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvarel.xingshuo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Custom like view.
 */
public class FlowLikeView extends RelativeLayout {


    private List<Drawable> drawables;
    private LayoutParams layoutParams;
    private Random random;
    private int width;
    private int height;
    private int itemWidth;
    private int itemHeight;
    /**
     * Sum of the measured heights of the layout's children, also used as the bottom margin of
     * every like view.
     */
    private int childrenHeight;

    public FlowLikeView(Context context) {
        this(context, null);
    }

    public FlowLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // init bitmaps
        drawables = new ArrayList<>();
        drawables.add(loadDrawable(R.drawable.like1));
        drawables.add(loadDrawable(R.drawable.like2));
        drawables.add(loadDrawable(R.drawable.like3));
        drawables.add(loadDrawable(R.drawable.like4));
        drawables.add(loadDrawable(R.drawable.like5));
        drawables.add(loadDrawable(R.drawable.like6));

        // Every item takes the first drawable's size scaled by 1.2, whichever drawable it shows;
        // e.g. a 40 px icon gives a 48 px slot.
        itemWidth = (int) (drawables.get(0).getIntrinsicWidth() * 1.2);
        itemHeight = (int) (drawables.get(0).getIntrinsicHeight() * 1.2);
        // One LayoutParams instance is shared by every like view, so changing it moves all of
        // them.
        layoutParams = new LayoutParams(itemWidth, itemHeight);
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        random = new Random();
    }

    private Drawable loadDrawable(int res) {
        return android.support.v4.content.ContextCompat.getDrawable(getContext(), res);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Computed only while the sum is not positive; once set it is never refreshed, so children
        // resized or added later don't move the start point.
        if (childrenHeight <= 0) {
            final int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                childrenHeight += child.getMeasuredHeight();
            }
            layoutParams.bottomMargin = childrenHeight;
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();
    }

    public void addFlowLike() {
        ImageView iv = new ImageView(getContext());
        iv.setImageDrawable(drawables.get(random.nextInt(drawables.size())));
        iv.setLayoutParams(layoutParams);
        addView(iv);
        animateView(iv);
    }

    private void animateView(View v) {
        //Scale Animator and Alpha Animator
        AnimatorSet enterAnimatorSet = createAlphaScaleAnimator(v);
        ValueAnimator bezierValueAnimator = createPathAnimator(v);
        AnimatorSet finalAnimatorSet = new AnimatorSet();
        finalAnimatorSet.setTarget(v);
        // The entry set finishes before the path animator starts, so the flight always begins at
        // full size and opacity.
        finalAnimatorSet.playSequentially(enterAnimatorSet, bezierValueAnimator);
        // Removing the view at the end keeps the child count from growing with each like.
        finalAnimatorSet.addListener(new ViewRemovingListener(v));
        finalAnimatorSet.start();
    }

    private AnimatorSet createAlphaScaleAnimator(View v) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 0.2F, 1.0F);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0.5F, 1.0F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 0.5F, 1.0F);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alpha, scaleX, scaleY);
        set.setDuration(150);
        set.setTarget(v);
        return set;
    }

    private ValueAnimator createPathAnimator(View v) {
        // Start point is the slot's top-left corner, horizontally centred and just above the
        // children, using integer division; e.g. width 1080 and item 48 give x 516, and height
        // 1600, children 200 and item 48 give y 1352.
        PointF startPointF = new PointF((width - itemWidth) / 2, height - childrenHeight - itemHeight);
        // Ends at the top edge, with x within 99 px either side of the centre.
        PointF endPointF = new PointF((width / 2) + (random.nextBoolean() ? 1 : -1) * random.nextInt(100), 0);
        // cubic Bezier path with two random control points
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(randomControlPoint(1), randomControlPoint(2)),
                startPointF,
                endPointF);
        animator.setDuration(3000);
        animator.addUpdateListener(new PathUpdateListener(v));
        animator.setTarget(v);
        return animator;
    }

    /**
     * Random control point whose y lies within height / divisor.
     */
    private PointF randomControlPoint(int divisor) {
        PointF controlPointF = new PointF();
        // x is the centre minus 0 to 99 px, so control points never lie right of centre; y falls
        // in [0, height / divisor), so the second point stays in the upper half.
        controlPointF.x = width / 2 - random.nextInt(100);
        controlPointF.y = random.nextInt(height / divisor);

        return controlPointF;
    }

    /**
     * The two PointFs passed to the constructor are the curve's control points; the animator's
     * start and end values supply the endpoints.
     */
    private class BezierEvaluator implements TypeEvaluator {

        private PointF startPointF;
        private PointF endPointF;

        public BezierEvaluator(PointF start, PointF end) {
            startPointF = start;
            endPointF = end;
        }

        @Override
        public Object evaluate(float fraction, Object startPoint, Object endPoint) {
            return bezierPoint(fraction, (PointF) startPoint, (PointF) endPoint);
        }

        /**
         * Point on the cubic Bezier curve at the given fraction.
         */
        public PointF bezierPoint(float fraction, PointF startPoint, PointF endPoint) {
            // Cubic Bernstein weights f³, 3f²t, 3ft² and t³ with f = 1 - t; at t = 0.5 they are
            // 0.125, 0.375, 0.375 and 0.125, so the endpoints pull weakest midway.
            float f = 1.0f - fraction;
            PointF pointF = new PointF();
            pointF.x = f * f * f * startPoint.x
                    + 3 * f * f * fraction * startPointF.x
                    + 3 * f * fraction * fraction * endPointF.x
                    + fraction * fraction * fraction * endPoint.x;
            pointF.y = f * f * f * startPoint.y
                    + 3 * f * f * fraction * startPointF.y
                    + 3 * f * fraction * fraction * endPointF.y
                    + fraction * fraction * fraction * endPoint.y;
            return pointF;
        }
    }

    /**
     * refresh animator
     */
    private class PathUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private View target;

        public PathUpdateListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF pointF = (PointF) animation.getAnimatedValue();
            ViewCompat.setX(target, pointF.x);
            ViewCompat.setY(target, pointF.y);
            // Alpha falls linearly from 1 to 0 over the flight, continuing from the 1.0 the entry
            // set ended at.
            ViewCompat.setAlpha(target, 1 - animation.getAnimatedFraction());
        }
    }

    /**
     * animator listener for removing
     */
    private class ViewRemovingListener extends AnimatorListenerAdapter {

        private View target;

        public ViewRemovingListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            removeView(target);
        }
    }
}
