/*
 * Click handler that dismisses a ConfirmBottomSheet, then notifies its done listener if one is
 * set.
 */
package app.ui.sheet

import android.view.View

class ConfirmClickListener(val sheet: ConfirmBottomSheet) : View.OnClickListener {
    override fun onClick(v: View?) {
        sheet.dismiss()
        sheet.getDoneListener()?.onDone()
    }
}
