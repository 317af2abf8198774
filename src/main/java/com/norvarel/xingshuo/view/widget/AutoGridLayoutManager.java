/*
 * Caches the grid's size from a single measurement of the first cell and reports that cached size
 * on every later measure pass. It also blocks horizontal scrolling unless the count given to
 * setRowCount is above one. PagedRecyclerView creates this manager with its row count as the span
 * count and passes its page count to setRowCount.
 */
package com.norvarel.xingshuo.view.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Grid layout that keeps the size measured from its first child and
 * scrolls only when the count set through setRowCount is above one.
 */
public class AutoGridLayoutManager extends GridLayoutManager
{
	/**
	 * Cached size reported by onMeasure; a height of zero or less makes the next pass measure the
	 * first child again.
	 */
	private int measuredHeight = 0;
	private int measuredWidth = 0;

	/**
	 * Scroll gate read by scrollHorizontallyBy; it starts at zero, so scrolling is off until
	 * setRowCount passes a value above one.
	 */
	private int rowCount;

	public AutoGridLayoutManager(Context context, int spanCount)
	{
		super(context, spanCount);
	}

	public AutoGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout)
	{
		super(context, spanCount, orientation, reverseLayout);
	}

	public AutoGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public void setRowCount(int rowCount)
	{
		this.rowCount = rowCount;
	}

	@Override
	public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec)
	{
		// Once a positive height is cached, later passes reuse it and ignore new width or height
		// specs.
		if (measuredHeight <= 0)
		{
			View scrap = recycler.getViewForPosition(0);
			if (scrap != null)
			{
				measureChild(scrap, widthSpec, heightSpec);
				measuredWidth = View.MeasureSpec.getSize(widthSpec);
				// With a horizontal orientation the span count is the number of rows, so a 40px
				// cell with a span count of 3 gives 120px.
				measuredHeight = scrap.getMeasuredHeight()*getSpanCount();
			}
		}
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@Override
	public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state)
	{
		// Returning 0 reports that no pixels were consumed, so the content stays where it is.
		if (rowCount > 1) return super.scrollHorizontallyBy(dx, recycler, state);
		else return 0;
	}
}
