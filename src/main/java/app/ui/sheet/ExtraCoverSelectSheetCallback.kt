/*
 * Listens to a bottom sheet's drag and state changes and logs each one. When the sheet reaches the
 * hidden state, it asks its owning CoverSelectionSheet to dismiss, so swiping the sheet away
 * closes it the same way other close paths do.
 */
package app.ui.sheet

import android.view.View
import app.util.Logger
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ExtraCoverSelectSheetCallback(val owner: CoverSelectionSheet) : BottomSheetBehavior.BottomSheetCallback() {

    /**
     * The library reports slideOffset as 0 when collapsed and 1 when fully expanded, and as
     * negative values down to -1 while moving toward hidden; here it is only logged.
     */
    override fun onSlide(view: View, slideOffset: Float) {
        Logger.log("ExtraCoverSelectBottomSheet , progress: $slideOffset ")
        val slideTo = when {
            slideOffset > 0 -> 1
            slideOffset == 0f -> 0
            else -> -1
        }
    }

    override fun onStateChanged(view: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING -> Logger.log("ExtraCoverSelectBottomSheet , state= STATE_DRAGGING")
            BottomSheetBehavior.STATE_SETTLING -> Logger.log("ExtraCoverSelectBottomSheet , state= STATE_SETTLING")
            BottomSheetBehavior.STATE_EXPANDED -> Logger.log("ExtraCoverSelectBottomSheet , state= STATE_EXPANDED")
            BottomSheetBehavior.STATE_COLLAPSED -> Logger.log("ExtraCoverSelectBottomSheet , state= STATE_COLLAPSED")
            BottomSheetBehavior.STATE_HIDDEN -> {
                Logger.log("ExtraCoverSelectBottomSheet , state= STATE_HIDDEN")
                // STATE_HIDDEN is reached once the sheet is swiped fully off screen, and this is
                // the only state that does more than log.
                owner.dismissSheet()
            }
            BottomSheetBehavior.STATE_HALF_EXPANDED -> Logger.log("ExtraCoverSelectBottomSheet , state= STATE_HALF_EXPANDED")
        }
    }
}
