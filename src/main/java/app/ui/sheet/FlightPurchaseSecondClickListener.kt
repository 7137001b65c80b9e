/*
 * Closes the FlightPurchaseDetailBottomSheet through dismissDialog, then reports the tap to its
 * buttonListener as onConfirmClick, when a listener is set.
 */
package app.ui.sheet

import android.view.View
import ir.mimelin.android.ui.useful.FlightPurchaseDetailBottomSheet

class FlightPurchaseSecondClickListener(private val sheet: FlightPurchaseDetailBottomSheet) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        this.sheet.dismissDialog()
        this.sheet.buttonListener?.onConfirmClick()
    }
}
