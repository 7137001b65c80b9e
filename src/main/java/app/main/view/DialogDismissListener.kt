package app.main.view

import android.view.View
import android.app.Dialog
import ir.mimelin.android.ui.main.view.MainActivity

/** Dismisses the dialog and shows the retry limit message. */
class DialogDismissListener(private val activity: MainActivity, private val dialog: Dialog?) :
    View.OnClickListener {

    override fun onClick(view: View) {
        dialog?.dismiss()
        // Passes 1, the same action value VerificationObserver uses at the prompt limit.
        activity.showRetryLimitMessage(1)
    }
}
