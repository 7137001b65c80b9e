/*
 * Grid layout manager that sizes items so the grid fills the RecyclerView exactly. Every
 * layout-params factory routes through applySpanSize, which divides the padded width or height by
 * the number of lines the items need. Scrolling is disabled in both directions, so item sizes are
 * set to the available space instead of extending past it.
 */
package ir.mimelin.android.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpanningGridLayoutManager extends GridLayoutManager {
	/**
	 * Inner height between the top and bottom padding; in vertical orientation this is the space
	 * the rows share.
	 */
	public final int getAvailableHeight() {
		return (getHeight() - getPaddingBottom()) - getPaddingTop();
	}

	public final int getAvailableWidth() {
		return (getWidth() - getPaddingRight()) - getPaddingLeft();
	}

	public boolean checkLayoutParams(RecyclerView.LayoutParams layoutParams) {
		return super.checkLayoutParams(layoutParams);
	}

	public boolean canScrollHorizontally() {
		return false;
	}

	public boolean canScrollVertically() {
		return false;
	}

	public RecyclerView.LayoutParams generateDefaultLayoutParams() {
		return applySpanSize(super.generateDefaultLayoutParams());
	}

	public RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attributeSet) {
		return applySpanSize(super.generateLayoutParams(context, attributeSet));
	}

	public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
		return applySpanSize(super.generateLayoutParams(layoutParams));
	}

	public SpanningGridLayoutManager(Context context, AttributeSet attributeSet, int i, int i2) {
		super(context, attributeSet, i, i2);
	}

	// Stretches each item so the rows or columns fill the available space.
	public final RecyclerView.LayoutParams applySpanSize(RecyclerView.LayoutParams layoutParams) {
		// Orientation 0 is horizontal, so the width is split across the columns. For example, 7
		// items in 3 spans need ceil(7/3) = 3 columns, so a 900px available width gives each item
		// 300px.
		if (getOrientation() == 0) {
			layoutParams.width = (int) Math.round(((double) getAvailableWidth()) / Math.ceil(((double) getItemCount()) / ((double) getSpanCount())));
		} else if (getOrientation() == 1) {
			// Orientation 1 is vertical, so the available height is split across the rows in the
			// same way.
			layoutParams.height = (int) Math.round(((double) getAvailableHeight()) / Math.ceil(((double) getItemCount()) / ((double) getSpanCount())));
		}
		return layoutParams;
	}
}
