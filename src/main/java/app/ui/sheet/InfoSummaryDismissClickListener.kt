/*
 * Holds its sheet. Any click, whatever the view, just calls dismiss.
 */
package app.ui.sheet

import android.view.View

/**
 * The dismiss button closes the sheet without running the button callback.
 */
class InfoSummaryDismissClickListener(private val sheet: InfoSummarySheet) : View.OnClickListener {
    override fun onClick(v: View?) {
        sheet.dismiss()
    }
}
