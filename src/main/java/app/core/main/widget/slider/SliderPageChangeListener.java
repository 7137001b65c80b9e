/*
 * Passes each snap position reported by SliderSnapHelper to the slider as its selected slide.
 */
package app.core.main.widget.slider;

import ir.mimelin.android.widget.bannerslider.Slider;

public class SliderPageChangeListener implements SliderSnapHelper.OnSnapPositionChangeListener {
    public final Slider slider;

    public SliderPageChangeListener(final Slider slider){
        this.slider = slider;

    }
    @Override
    public void onSnapPositionChanged(final int position) {
        slider.setSelectedSlide(position);

    }

}
