/*
 * Handles the accept button: it closes the sheet, then reports onRejectClick when the sheet is not
 * cancelable and onAcceptClick otherwise.
 */
package app.ui.sheet

import android.view.View

class ButtonAcceptClickListener(private val owner: ButtonSheetDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        ButtonSheetDialog.dismissSheet(owner)

        if (!ButtonSheetDialog.isCancelable(owner)) {
            ButtonSheetDialog.getListener(owner)?.onRejectClick()
            return
        }

        ButtonSheetDialog.getListener(owner)?.onAcceptClick()
    }
}
