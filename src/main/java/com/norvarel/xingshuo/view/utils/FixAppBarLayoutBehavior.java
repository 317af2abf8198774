package com.norvarel.xingshuo.view.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

/**
 * Fix the bug cannot touch when AppBarLayout collapsing .
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    private static final String TAG = "AppBarLayoutBehavior";

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return handleInterceptTouch(parent, (AppBarLayout) child, ev);
    }

    public FixAppBarLayoutBehavior(){
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    /**
     * On ACTION_DOWN any fling still running in the inherited scroller is aborted, so the new
     * touch is not lost to the animation. Whether to intercept is still decided by the superclass.
     */
    public boolean handleInterceptTouch(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Object obj = getFieldValue(this, "mScroller");
            if (obj != null && obj instanceof OverScroller) {
                ((OverScroller) obj).abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    /**
     * Reads a declared field two classes above the runtime class of the object. Returns null after
     * printing the stack trace when the field is missing or cannot be read.
     */
    private Object getFieldValue(Object object, String filedName) {
        Object obj = null;
        try {
            Class clazz = object.getClass().getSuperclass().getSuperclass();
            Field field = clazz.getDeclaredField(filedName);
            field.setAccessible(true);
            obj = field.get(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                               View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, type);
        // stop a fling that has reached the edge of the app bar's range
        stopNestedScrollAtEdge(dyUnconsumed, child, target, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                               View target, int dx, int dy, int[] consumed, int type) {
        // The edge check runs after super, so it sees the offset the superclass has just applied.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // stop a fling that has reached the edge of the app bar's range
        stopNestedScrollAtEdge(dy, child, target, type);
    }

    /**
     * Only type 1 is handled, the fling pass. The offset is 0 when the bar is fully expanded and
     * -getTotalScrollRange() when it is fully collapsed. With a range of 300, a downward fling is
     * stopped once the offset reaches -300.
     */
    private void stopNestedScrollAtEdge(int dyUnconsumed, AppBarLayout child, View target, int type){
        if (type == 1) { //fling
            final int currOffset = getTopAndBottomOffset();
            if (dyUnconsumed < 0) {
                // If the scrolling view is scrolling up and current offset is 0, stop the fling
                if (currOffset == 0 ) {
                    ViewCompat.stopNestedScroll(target, 1);
                }
            } else if (dyUnconsumed > 0) {
                // If the scrolling view is scrolling down and current offset is equivalent to height of child, stop the fling
                if (currOffset == -child.getTotalScrollRange()) {
                    ViewCompat.stopNestedScroll(target, 1);
                }
            }
        }
    }
}
