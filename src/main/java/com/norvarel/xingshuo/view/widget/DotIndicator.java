/*
 * Draws one dot per page in a centred horizontal row and marks a single dot as current.
 * setPageCount rebuilds the row, and setCurrentPage then moves the highlight using a zero-based
 * index.
 */
package com.norvarel.xingshuo.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.view.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a row of dots to indicate the current page in
 * a paged grid layout. Used with PagedRecyclerView.
 */
public class DotIndicator extends LinearLayout
{
    private Context context = null;
    /**
     * Sizes start in dp and are turned into pixels in place by init.
     */
    private int dotSize = 15;
    private int dotMargin = 4;
    private List<View> dots = null;

    public DotIndicator(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DotIndicator(Context context) {
        this(context, null);
    }

    public DotIndicator(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }


    private void init(Context context) {
        this.context = context;
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);

        // Because the fields are overwritten, init must run only once per view, or the values
        // would be converted twice.
        dotSize = ConfigUtils.dpToPx(context, dotSize);
        dotMargin = ConfigUtils.dpToPx(context, dotMargin);
    }

    public void setPageCount(int count) {
        // The list is created on the first call; later calls drop the old dots and child views, so
        // the row matches the new count.
        if (dots == null) dots = new ArrayList<>();
        else {
            dots.clear();
            removeAllViews();
        }
        // A single LayoutParams object is shared by every dot in the row.
        LayoutParams params = new LayoutParams(dotSize, dotSize);
        params.setMargins(dotMargin, dotMargin, dotMargin, dotMargin);
        for (int i = 0; i < count; ++i) {
            View dot = new View(context);
            dot.setBackgroundResource(android.R.drawable.presence_invisible);
            addView(dot, params);
            dots.add(dot);
        }
        // After a rebuild the first dot is current; a count of zero leaves the row empty.
        if (dots.size() > 0) dots.get(0).setBackgroundResource(android.R.drawable.presence_online);
    }

    /**
     * Must follow setPageCount, which creates the list; an index outside the range leaves every
     * dot inactive.
     */
    public void setCurrentPage(int pageIndex) {
        for (int i = 0; i < dots.size(); ++i) {
            if (i == pageIndex)
                dots.get(i).setBackgroundResource(android.R.drawable.presence_online);
            else dots.get(i).setBackgroundResource(android.R.drawable.presence_invisible);
        }
    }
}
