/*
 * Handles a snackbar action click by running the callback first, then dismissing the activity's
 * current snackbar, if any.
 */
package app.ui.base.fragment

import android.view.View
import ir.mimelin.android.ui.base.view.BaseActivity

class SnackbarDismissListener(
    val activity: BaseActivity, val callback: BaseActivity.ActionCallback
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        callback.onAction()
        activity.snackbar?.dismiss()
    }

}
