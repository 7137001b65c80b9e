/*
 * Click handler that dismisses an InfoSummarySheet, then calls its button click listener if one is
 * set.
 */
package app.ui.sheet

import android.view.View

class DismissClickListener3(val sheet: InfoSummarySheet) : View.OnClickListener {
    override fun onClick(v: View?) {
        sheet.dismiss()
        sheet.buttonClickListener?.onButtonClick()
    }
}
