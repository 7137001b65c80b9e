// Stand-in for Banner-Slider v2's ss.com.bannerslider.indicators.CircleIndicator (not served by any registry),
// under the package the app calls it by.
package ir.mimelin.android.widget.bannerslider.indicators;

import android.content.Context;

import ir.mimelin.android.R;

/** A round dot, filled when its slide is selected. */
public class CircleIndicator extends IndicatorShape {
    public CircleIndicator(Context context, int indicatorSize, boolean mustAnimateChange) {
        super(context, indicatorSize, mustAnimateChange);
        setBackgroundResource(R.drawable.unselected_slide_indicator);
    }

    @Override
    public void onCheckedChange(boolean selected) {
        super.onCheckedChange(selected);
        setBackgroundResource(selected ? R.drawable.selected_slide_indicator : R.drawable.unselected_slide_indicator);
    }
}
