/*
 * When a confirm sheet is done, passes the stored message to the activity's presenter, if there is
 * one.
 */
package app.ui.base.fragment

import app.ui.sheet.ConfirmBottomSheet
import ir.mimelin.android.ui.base.view.BaseActivity

class ShowMessageListener(val activity: BaseActivity, val message: String) :
    ConfirmBottomSheet.OnDoneClickListener {
    override fun onDone() {
        activity.presenter?.showMessage(message)
    }

}
