/*
 * Reacts to drag and state changes of an AirlineFilterSheet. Slide offsets are stored in
 * filterSheet.cornerProgress and followed by a redraw of rootLayout. Collapsing resets that value
 * to 0 and redraws, and hiding dismisses the sheet. Every handled state is logged.
 */
package app.ui.sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.util.Logger

class FlightsFilterSheetCallback(val filterSheet: AirlineFilterSheet) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(view: View, progress: Float) {
        Logger.log("FlightsFilterBottomSheet , progress: $progress ")
        // BottomSheetBehavior reports negative offsets between the collapsed and hidden positions.
        // Those are ignored, so cornerProgress only receives values from 0 upward.
        if (progress >= 0) {
            filterSheet.cornerProgress = progress
            filterSheet.rootLayout.invalidate()
        }
    }

    override fun onStateChanged(view: View, state: Int) {
        when (state) {
            BottomSheetBehavior.STATE_DRAGGING -> Logger.log("FlightsFilterBottomSheet , state= STATE_DRAGGING")
            BottomSheetBehavior.STATE_SETTLING -> Logger.log("FlightsFilterBottomSheet , state= STATE_SETTLING")
            BottomSheetBehavior.STATE_EXPANDED -> Logger.log("FlightsFilterBottomSheet , state= STATE_EXPANDED")
            BottomSheetBehavior.STATE_COLLAPSED -> {
                Logger.log("FlightsFilterBottomSheet , state= STATE_COLLAPSED")
                filterSheet.cornerProgress = 0F
                filterSheet.rootLayout.invalidate()
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                Logger.log("FlightsFilterBottomSheet , state= STATE_HIDDEN")
                // When the sheet reaches STATE_HIDDEN, filterSheet is dismissed, so swiping it
                // away closes it.
                filterSheet.dismiss()
            }
            BottomSheetBehavior.STATE_HALF_EXPANDED -> Logger.log("FlightsFilterBottomSheet , state= STATE_HALF_EXPANDED")
        }
    }
}
