/*
 * Pager-style snapping that also reports each new target position to a listener, remembering the
 * last one reported so repeated snaps to the same page notify only once.
 */
package app.core.main.widget.slider;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SliderSnapHelper extends PagerSnapHelper {
    /**
     * Starts at 0, so a first snap to position 0 is not reported.
     */
    public int lastSnapPosition;
    public OnSnapPositionChangeListener listener;

    public SliderSnapHelper(final OnSnapPositionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int findTargetSnapPosition(final RecyclerView.LayoutManager layoutManager, final int velocityX, final int velocityY) {
        int snapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);

        if (snapPosition != RecyclerView.NO_POSITION && lastSnapPosition != snapPosition
                && snapPosition < layoutManager.getItemCount()) {
            listener.onSnapPositionChanged(snapPosition);
            lastSnapPosition = snapPosition;
        }

        return snapPosition;
    }

    public interface OnSnapPositionChangeListener {
        void onSnapPositionChanged(int position);
    }

    }
