/*
 * Draws list dividers between RecyclerView children using the theme's android:listDivider
 * drawable. getItemOffsets reserves room after each child: the divider's intrinsic height below it
 * for VERTICAL, or its intrinsic width to its right for HORIZONTAL. onDraw then paints the
 * drawable into that gap for every child currently attached. Orientation is checked both on
 * construction and in setOrientation, so only 0 and 1 ever reach the drawing code.
 */
package com.norvarel.xingshuo.ui.adapter.section;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 给RecyclerView添加（横向/垂直）分隔线
 *
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
	public final String tag = this.getClass().getSimpleName();
	
	/**
	 * 水平方向
	 */
	public static final int HORIZONTAL = 0;
	/**
	 * 垂直方向
	 */
	public static final int VERTICAL = 1;

	/**
	 * Single-attribute query array, so the drawable is read back at index 0.
	 */
	private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

	private Drawable divider;
	private int orientation;

	public DividerItemDecoration(Context context, int orientation) {
		// The theme must supply listDivider. The TypedArray is recycled right after reading, so it
		// must not be used after that.
		final TypedArray array = context.obtainStyledAttributes(ATTRS);
		divider = array.getDrawable(0);

		array.recycle();
		setOrientation(orientation);
	}

	public void setOrientation(int orientation) {
		if (orientation != HORIZONTAL && orientation != VERTICAL) {
			throw new IllegalArgumentException("invalid orientation");
		}
		this.orientation = orientation;
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (orientation == VERTICAL) {
			drawVertical(c, parent);
		} else {
			drawHorizontal(c, parent);
		}

	}

	private void drawVertical(Canvas c, RecyclerView parent) {
		// Each line spans the parent's width inside its left and right padding. For example, child
		// bottom 200, bottomMargin 8 and divider height 2 give bounds top 208, bottom 210.
		final int left = parent.getPaddingLeft();
		final int right = parent.getWidth() - parent.getPaddingRight();

		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView v = new RecyclerView(parent.getContext());
			
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			final int top = child.getBottom() + params.bottomMargin;
			final int bottom = top + divider.getIntrinsicHeight();

			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}

	private void drawHorizontal(Canvas c, RecyclerView parent) {
		final int top = parent.getPaddingTop();
		final int bottom = parent.getHeight() - parent.getPaddingBottom();

		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// The line starts past the child's right margin and is as wide as the divider's
			// intrinsic width, filling the gap that getItemOffsets reserved.
			final int left = child.getRight() + params.rightMargin;
			final int right = left + divider.getIntrinsicWidth();

			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (orientation == VERTICAL) {
			outRect.set(0, 0, 0, divider.getIntrinsicHeight());
		} else {
			outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
		}
	}
}
