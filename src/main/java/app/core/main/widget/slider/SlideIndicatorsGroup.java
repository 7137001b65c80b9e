/*
 * Horizontal row of slide indicators that listens for slide changes, marking the indicator at the
 * new position as selected and each other one as not. setIndicatorCount rebuilds the row from
 * scratch. Each indicator is an image shape using the group's drawables when both are set,
 * otherwise a circle when the type is CIRCLE_INDICATOR. The indicators list and the child views
 * are added in step, since onSlideChange walks the list while the views are what is shown.
 */
package app.core.main.widget.slider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import slider.listener.OnSlideChangeListener;

import ir.mimelin.android.R;
import ir.mimelin.android.widget.bannerslider.indicators.CircleIndicator;
import ir.mimelin.android.widget.bannerslider.indicators.IndicatorShape;

import java.util.ArrayList;
import java.util.List;

public class SlideIndicatorsGroup extends LinearLayout implements OnSlideChangeListener {

    /**
     * The only type value handled besides the drawable case; any other type with a missing
     * drawable adds nothing.
     */
    public static final int CIRCLE_INDICATOR = 0;
    /**
     * Same order as the child views, so index i matches slide position i in onSlideChange.
     */
    public List<IndicatorShape> indicators = new ArrayList<>();
    public boolean mustAnimateChange = true;
    public Drawable selectedDrawable;
    public Drawable unselectedDrawable;
    public final Context context;
    public int size;
    public int indicatorCount;
    public int indicatorType;

    public SlideIndicatorsGroup(final Context context,
                                final Drawable selectedDrawable,
                                final Drawable unselectedDrawable,
                                final int indicatorType, final int indSize, boolean mustAnimateChange) {
        super(context);
        this.context = context;
        this.selectedDrawable = selectedDrawable;
        this.unselectedDrawable = unselectedDrawable;
        this.indicatorType = indicatorType;
        this.size = indSize;
        this.mustAnimateChange = mustAnimateChange;
        // The indicator_margin dimension is used for all four sides, and clipping to padding is
        // turned off so children may draw into that padding.
        setPadding(getResources().getDimensionPixelSize(R.dimen.indicator_margin), getResources().getDimensionPixelSize(R.dimen.indicator_margin), getResources().getDimensionPixelSize(R.dimen.indicator_margin), getResources().getDimensionPixelSize(R.dimen.indicator_margin));
        setClipToPadding(false);
        // setupLayout calls setLayoutParams, replacing any params the view had before.
        setupLayout();
    }

    /**
     * Static accessors read the fields at call time, so SlideIndicatorShape picks up any later
     * change to these drawables.
     */
    public static Drawable getSelectedDrawable(SlideIndicatorsGroup group) {
        return group.selectedDrawable;
    }
    public static Drawable getUnselectedDrawable(SlideIndicatorsGroup group) {
        return group.unselectedDrawable;
    }

    public void setupLayout() {
        setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // The rules are relative to a RelativeLayout parent: bottom-aligned, centred horizontally
        // and below the view with id vp_container.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.BELOW, R.id.vp_container);
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.indicators_top_margin);
        setLayoutParams(params);
    }

    //region Add indicator
    public final void addIndicator() {
        // Both drawables must be non-null for an image shape; if either is null and the type is
        // not CIRCLE_INDICATOR, nothing joins the list or the views, though addIndicatorItem has
        // already counted it.
        if (selectedDrawable  != null
                && unselectedDrawable  != null)  {
            final IndicatorShape indicator = new SlideIndicatorShape(this, context, size, mustAnimateChange);
            // New image shapes start unselected; none is marked selected until onSlideChange runs.
            indicator.setBackground(unselectedDrawable);
            indicators.add(indicator);
            addView(indicator);
        } else if (indicatorType == CIRCLE_INDICATOR) {
            final CircleIndicator indicator = new CircleIndicator(context, size, mustAnimateChange);
            indicators.add(indicator);
            addView(indicator);
        }
    }
//endregion

//region Setter


    public void setIndicatorCount(int slideCount) {
        // Clearing views, list and count first makes repeated calls replace the row rather than
        // append to it.
        removeAllViews();
        indicators.clear();
        indicatorCount = 0;

        for (int i = 0; i < slideCount; i++) {
            addIndicatorItem();
        }
        // For slideCount 3 the loop has already counted to 3; for -1 the loop never runs and the
        // count becomes -1.
        indicatorCount = slideCount;
    }

    public void addIndicatorItem() {
        indicatorCount += 1;
        addIndicator();
    }

    @Override
    public void onSlideChange(int position) {
        Log.i("SlideIndicatorsGroup", "onSlideChange: " + position);
        // A position outside 0 to size-1 leaves every indicator unselected, e.g. position 5 with 3
        // indicators.
        for (int i = 0; i < indicators.size(); i++) {
            if (i == position) {
                indicators.get(i).onCheckedChange(true);
            } else {
                indicators.get(i).onCheckedChange(false);
            }
        }
    }

    public void setMustAnimateChange(boolean mustAnimateChange) {
        this.mustAnimateChange = mustAnimateChange;
        // Pushes the flag to existing indicators as well; ones added later get it through their
        // constructor.
        for (IndicatorShape indicator : indicators) {
            indicator.setMustAnimateChange(mustAnimateChange);
        }
    }
}
