/*
 * Maps adapter positions to slide indices and back for a slider that, when infinite, pads the list
 * with one extra item at each end. Slide counts come from the SlideProvider and item counts from
 * the SliderAdapter, so setAdapter must run before getNextPosition or an infinite toSlidePosition.
 */
package slider.adapter;

import android.util.Log;

public class PositionController {

    public SlideProvider slides;
    public SliderAdapter adapter;
    public boolean infinite;

    public PositionController(SlideProvider provider, boolean infinite) {

        slides = provider;
        this.infinite = infinite;
    }

    public void setAdapter(SliderAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * In infinite mode slide i sits at adapter position i+1, so with 4 slides slide 3 maps to 4;
     * an out-of-range index is logged and mapped to 1, the first real slide.
     */
    public int toAdapterPosition(int slidePosition) {
        if (!infinite)
            return slidePosition;

        else {
            if (slidePosition >= 0 && slidePosition < slides.getSlideCount()) {
                return slidePosition + 1;
            } else {
                Log.e(PositionController.class.getSimpleName(), "setSelectedSlide: Invalid Item Position");
                return 1;
            }
        }
    }

    /**
     * With 4 slides the adapter has 6 items: position 0, the leading copy, gives slide 3, position
     * 5, the trailing copy, gives slide 0, and position 2 gives slide 1.
     */
    public int toSlidePosition(int adapterPosition) {

        if (infinite) {
            if (adapterPosition == 0)
                return adapter.getItemCount() - 3;
            else if (adapterPosition == adapter.getItemCount() - 1)
                return 0;
            return adapterPosition - 1;
        }
        return adapterPosition;
    }

    /**
     * At the last adapter position this wraps to 1 in infinite mode, skipping the leading copy, or
     * to 0 otherwise.
     */
    public int getNextPosition(int adapterPosition) {
        if (adapterPosition < adapter.getItemCount() - 1)
            return adapterPosition + 1;

        if (infinite)
            return 1;
        else
            return 0;
    }

    public int getFirstPosition() {
        return 0;
    }

    public int getLastPosition() {
        return slides.getSlideCount() - 1;
    }

    /**
     * Kept apart from the adapter's own flag; both must match so that position mapping agrees with
     * binding.
     */
    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }
}
