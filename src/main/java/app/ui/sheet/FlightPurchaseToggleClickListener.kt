/*
 * Closes the FlightPurchaseDetailBottomSheet, then picks the callback from its enabled flag:
 * onAcceptClick when enabled, onRejectClick when not; without a buttonListener nothing is
 * reported.
 */
package app.ui.sheet

import android.view.View
import ir.mimelin.android.ui.useful.FlightPurchaseDetailBottomSheet

class FlightPurchaseToggleClickListener(private val sheet: FlightPurchaseDetailBottomSheet) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        this.sheet.dismissDialog()
        if (!this.sheet.enabled) {
            this.sheet.buttonListener?.onRejectClick()
        } else {
            this.sheet.buttonListener?.onAcceptClick()
        }
    }
}
