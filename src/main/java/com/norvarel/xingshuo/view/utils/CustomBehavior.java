/*
 * Gives the behavior an OverScroller it can reach: when built from XML attributes it creates one
 * and stores it by reflection in the field named mScroller, two classes up from the runtime class.
 * onNestedPreScroll aborts that scroller if it is still running, then passes the scroll on to the
 * superclass. A running app bar animation therefore stops as soon as nested content starts
 * scrolling. Touch events go unchanged to the superclass through handleTouchEvent.
 */
package com.norvarel.xingshuo.view.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

/**
 * AppBarLayout behavior that installs its own OverScroller and stops it when a nested pre-scroll starts.
 */
public class CustomBehavior extends AppBarLayout.Behavior {
    private OverScroller scroller;

    /**
     * Leaves scroller null, so for behaviors built this way onNestedPreScroll never aborts
     * anything.
     */
    public CustomBehavior() {
        super();
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    private void initScroller(Context context) {
        if (scroller != null)
            return;
        scroller = new OverScroller(context);
        try {
            Field field = this.getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, AppBarLayout abl, View target,
                                  int dx, int dy, int[] consumed, int type) {

        if (scroller != null && scroller.computeScrollOffset()) {
            scroller.abortAnimation();
        }
        super.onNestedPreScroll(parent, abl, target, dx, dy, consumed, type);
    }

    public boolean handleTouchEvent(CoordinatorLayout parent, AppBarLayout abl, MotionEvent ev) {
        ev.getActionMasked();
        return super.onTouchEvent(parent, abl, ev);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout abl, MotionEvent event) {
        return handleTouchEvent(parent, (AppBarLayout) abl, event);
    }
}
