// Stand-in for SmartRefreshLayout 1.x (not served): a FrameLayout around its content child. Pulling the
// content down past its top starts a refresh, pulling it up past its end starts a load-more; each runs the
// listener the app set and shows the header/footer made by the default creators until k()/l() end it.
// Members keep the shrunk names the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.b_2;
import com.scwang.smartrefresh.layout.a.d;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.g.e;

public class SmartRefreshLayout extends FrameLayout implements l {
    private static d headerCreator;
    private static b_2 footerCreator;

    private com.scwang.smartrefresh.layout.g.d refreshListener;
    private e loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private View header;
    private View footer;
    private int[] colors;
    private float downY;
    private int dragging; // 1 pulling down, -1 pulling up, 0 none
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** setDefaultRefreshHeaderCreator */
    public static void a(d creator) {
        headerCreator = creator;
    }

    /** setDefaultRefreshFooterCreator */
    public static void a(b_2 creator) {
        footerCreator = creator;
    }

    /** setOnRefreshListener */
    public SmartRefreshLayout a(com.scwang.smartrefresh.layout.g.d listener) {
        refreshListener = listener;
        return this;
    }

    /** setOnRefreshLoadMoreListener */
    public SmartRefreshLayout a(e listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout a(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout b(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout c(int... colorIds) {
        colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        applyColors(header);
        applyColors(footer);
        return this;
    }

    @Override
    public SmartRefreshLayout k() {
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
        return this;
    }

    @Override
    public SmartRefreshLayout l() {
        loading = false;
        if (footer != null) footer.setVisibility(GONE);
        return this;
    }

    @Override
    public boolean n() {
        return refreshing;
    }

    @Override
    public boolean o() {
        return loading;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        makeHeaderAndFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        makeHeaderAndFooter();
    }

    private void makeHeaderAndFooter() {
        if (header == null && headerCreator != null) {
            Object made = headerCreator.a(getContext(), this);
            if (made instanceof View) {
                header = (View) made;
                addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
                header.setVisibility(refreshing ? VISIBLE : GONE);
                applyColors(header);
            }
        }
        if (footer == null && footerCreator != null) {
            Object made = footerCreator.a(getContext(), this);
            if (made instanceof View) {
                footer = (View) made;
                addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                footer.setVisibility(loading ? VISIBLE : GONE);
                applyColors(footer);
            }
        }
    }

    private void applyColors(View view) {
        if (view == null || colors == null || colors.length == 0) return;
        view.setBackgroundColor(colors[0]);
        if (colors.length > 1 && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof TextView) ((TextView) child).setTextColor(colors[1]);
                if (child instanceof ProgressBar) {
                    ((ProgressBar) child).setIndeterminateTintList(ColorStateList.valueOf(colors[1]));
                }
            }
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    private boolean canRefresh() {
        View content = content();
        return enableRefresh && !refreshing && !loading && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canLoadMore() {
        View content = content();
        return enableLoadMore && !refreshing && !loading && (content == null || !content.canScrollVertically(1));
    }

    private void pickDirection(float dy) {
        if (dy > touchSlop && canRefresh()) {
            dragging = 1;
        } else if (dy < -touchSlop && canLoadMore()) {
            dragging = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) pickDirection(ev.getY() - downY);
                break;
            default:
                break;
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) pickDirection(dy);
                if (dragging != 0 && content != null) {
                    content.setTranslationY(dragging > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) content.setTranslationY(0);
                float trigger = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (released && dragging > 0 && dy >= trigger) {
                    startRefresh();
                } else if (released && dragging < 0 && -dy >= trigger) {
                    startLoadMore();
                }
                dragging = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startRefresh() {
        refreshing = true;
        if (header != null) header.setVisibility(VISIBLE);
        // With no refresh listener this stub ends the refresh at once through k();
        // SmartRefreshLayout itself, with no listener of any kind, keeps the header shown and ends
        // the refresh after 3000 ms.
        if (refreshListener != null) refreshListener.b(this); else k();
    }

    private void startLoadMore() {
        loading = true;
        if (footer != null) footer.setVisibility(VISIBLE);
        // With no load-more listener this stub ends the load-more at once through l();
        // SmartRefreshLayout itself, with no listener of any kind, keeps the footer shown and ends
        // the load-more after 2000 ms.
        if (loadMoreListener != null) loadMoreListener.a(this); else l();
    }
}
