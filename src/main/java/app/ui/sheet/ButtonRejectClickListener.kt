/*
 * Handles the reject button by closing the sheet, then reporting onConfirmClick to any listener.
 */
package app.ui.sheet

import android.view.View

class ButtonRejectClickListener(private val owner: ButtonSheetDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        ButtonSheetDialog.dismissSheet(owner)
        ButtonSheetDialog.getListener(owner)?.onConfirmClick()
    }
}
