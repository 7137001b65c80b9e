/*
 * Confirm button of a version dialog: dismisses the dialog if one exists, then opens the store for
 * the given version response.
 */
package app.main.view

import android.view.View
import android.app.Dialog
import app.version.response.VersionResponse
import ir.mimelin.android.ui.main.view.MainActivity

class DialogConfirmListener(
    private val activity: MainActivity,
    private val dialog: Dialog?,
    private val status: VersionResponse
) :
    View.OnClickListener {

    override fun onClick(view: View) {
        dialog?.dismiss()
        activity.openStore(status)
    }
}
