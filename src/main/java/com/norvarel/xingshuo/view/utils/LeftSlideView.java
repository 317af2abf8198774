/*
 * Row that scrolls sideways to reveal two action views, found by the ids tv_delete and tv_set,
 * whose combined width is the menu width. Dragging reports to the SlideListener. On release,
 * settle snaps the row fully open or fully closed at the halfway point, and open and close do the
 * same snap from code. The listener is called without null checks, so it must be set before any
 * touch or opening.
 */
package com.norvarel.xingshuo.view.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.norvarel.xingshuo.R;

/**
 * Horizontal scroll view that slides left to reveal the delete and set actions.
 */
public class LeftSlideView extends HorizontalScrollView {

    private SlideListener slideListener;
    private TextView deleteView;
    private TextView setView;

    private int menuWidth;

    /**
     * Whether the action views have been looked up.
     */
    private Boolean viewsFound = false;

    private Boolean isOpen = false;

    public LeftSlideView(Context context) {
        super(context, null);
    }

    public LeftSlideView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Only this constructor turns off overscroll; the one- and two-argument constructors call
     * super directly, and XML inflation uses the two-argument one.
     */
    public LeftSlideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Looked up once, on the first measure, when the children are already attached.
        if (!viewsFound) {
            deleteView = (TextView) findViewById(R.id.tv_delete);
            setView = (TextView) findViewById(R.id.tv_set);
            viewsFound = true;
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // On a size or position change the row returns to closed, and the menu width is remeasured
        // from the two action views.
        if (changed) {
            scrollTo(0, 0);
            menuWidth = deleteView.getWidth() + setView.getWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // tell the listener this view is being dragged
                slideListener.onSlideChanged(this);
                break;
            //ACTION_UP or ACTION_CANCEL
            case MotionEvent.ACTION_UP:
            // Consuming the release keeps the superclass from handling it, so settle's snap
            // replaces any scrolling it would do after the finger lifts.
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        setView.setTranslationX(1f);
    }

    /**
     * E.g. with a 300 px menu, a scroll of 150 or more opens the row and less closes it; only
     * opening notifies the listener.
     */
    public void settle() {
        // more than half
        if (getScrollX() >= menuWidth / 2) {
            smoothScrollTo(menuWidth, 0);
            isOpen = true;
            slideListener.onMenuOpened(this);
        } else {
            smoothScrollTo(0, 0);
            isOpen = false;
        }
    }

    public void open() {
        if (isOpen) {
            return;
        } else {
            smoothScrollTo(menuWidth, 0);
            isOpen = true;
            slideListener.onMenuOpened(this);
        }
    }

    /**
     * Does nothing when already closed and, like settle's closing branch, doesn't notify the
     * listener.
     */
    public void close() {
        if (!isOpen) {
            return;
        }

        else {
            smoothScrollTo(0, 0);
            isOpen = false;
        }
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public interface SlideListener {
        void onSlideChanged(LeftSlideView view);
        void onMenuOpened(View view);
    }
}
