/*
 * Watches the CoverFilterSheet's bottom sheet, logging every state change and slide offset;
 * reaching the hidden state dismisses the owning sheet, so swiping the sheet away also closes its
 * dialog.
 */
package app.ui.sheet

import android.view.View
import app.util.Logger
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateCallback(private val owner: CoverFilterSheet) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(view: View, i: Int) {
        // The integers are BottomSheetBehavior's STATE_ constants, 1 for dragging up to 6 for half
        // expanded, matching the log text; any other value is ignored.
        when (i) {
            1 -> Logger.log("ExtraCoverSelectBottomSheet , state= STATE_DRAGGING")
            2 -> Logger.log("ExtraCoverSelectBottomSheet , state= STATE_SETTLING")
            3 -> Logger.log("ExtraCoverSelectBottomSheet , state= STATE_EXPANDED")
            4 -> Logger.log("ExtraCoverSelectBottomSheet , state= STATE_COLLAPSED")
            5 -> {
                Logger.log("ExtraCoverSelectBottomSheet , state= STATE_HIDDEN")
                this.owner.dismiss()
            }
            6 -> Logger.log("ExtraCoverSelectBottomSheet , state= STATE_HALF_EXPANDED")
            else -> {
            }
        }
    }

    override fun onSlide(view: View, f: Float) {
        Logger.log("ExtraCoverSelectBottomSheet , progress: $f ")
        if (f > 0.0f || f == 0.0f) {
        }
    }
}
