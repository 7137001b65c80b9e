/*
 * One auto-scroll step: asks the slider's position controller for the position after the selected
 * one, smooth-scrolls the RecyclerView there and records it as selected.
 */
package app.core.main.widget.slider;

import ir.mimelin.android.widget.bannerslider.Slider;

public class SliderAutoScrollTask implements Runnable {
    public final Slider.AutoScroller sliderHolder;

    public SliderAutoScrollTask(final Slider.AutoScroller sliderHolder) {
        super();
        this.sliderHolder = sliderHolder;
    }

    @Override
    public void run() {
        final int scrollToPosition = sliderHolder.slider.positionController.getNextPosition(sliderHolder.slider.selectedSlidePosition);
        sliderHolder.slider.recyclerView.smoothScrollToPosition(scrollToPosition);
        // Selection is set at once, not when the scroll ends.
        sliderHolder.slider.setSelectedSlide(scrollToPosition);

    }
}
