/*
 * Indicator dot that takes its background from the owning SlideIndicatorsGroup each time its
 * checked state changes, so new group drawables show on a dot's next change.
 */
package app.core.main.widget.slider;

import android.content.Context;

import ir.mimelin.android.widget.bannerslider.indicators.IndicatorShape;

public class SlideIndicatorShape extends IndicatorShape {
    public final SlideIndicatorsGroup group;

    public SlideIndicatorShape(SlideIndicatorsGroup group, Context context, int size, boolean animateChanges) {
        super(context, size, animateChanges);
        this.group = group;
    }


    @Override
    public void onCheckedChange(boolean selected) {
        // Runs before the background is chosen, so the drawable set below replaces any background
        // the base class applied.
        super.onCheckedChange(selected);

        if (selected) {
            setBackground(SlideIndicatorsGroup.getSelectedDrawable(group));
        }else {
            setBackground(SlideIndicatorsGroup.getUnselectedDrawable(group));
        }
    }
}
