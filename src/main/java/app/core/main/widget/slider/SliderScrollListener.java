/*
 * When scrolling stops, jumps the slider from its first item to the second-to-last and from its
 * last item to the second, keeping the selection in step; with animateIndicator off it does
 * nothing.
 */
package app.core.main.widget.slider;

import androidx.recyclerview.widget.RecyclerView;

import ir.mimelin.android.widget.bannerslider.Slider;

public class SliderScrollListener extends RecyclerView.OnScrollListener {
    public final Slider slider;

    public SliderScrollListener(final Slider slider) {
        this.slider = slider;
    }


    @Override
    public void onScrollStateChanged(final RecyclerView paramRecyclerView, final int paramInt) {
        super.onScrollStateChanged(paramRecyclerView, paramInt);
        if (!slider.options.animateIndicator)
            return;

        // Wrap around at the first and last item once scrolling stops
        if (paramInt == RecyclerView.SCROLL_STATE_IDLE) {
            // With 5 items, position 0 jumps to 3 and position 4 jumps to 1; scrollToPosition
            // moves there without animation.
            if (slider.selectedSlidePosition == 0) {
                paramRecyclerView.scrollToPosition(slider.adapter.getItemCount() - 2);
                slider.setSelectedSlide(slider.adapter.getItemCount() - 2);
            } else if (slider.selectedSlidePosition == slider.adapter.getItemCount() - 1) {
                paramRecyclerView.scrollToPosition(1);
                slider.setSelectedSlide(1);
            }
        }
    }
}
