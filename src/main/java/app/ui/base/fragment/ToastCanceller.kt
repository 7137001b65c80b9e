/*
 * Runnable that cancels the activity's current toast, if one exists.
 */
package app.ui.base.fragment

import ir.mimelin.android.ui.base.view.BaseActivity

class ToastCanceller(val activity: BaseActivity) : Runnable{
    override fun run() {
        activity.toast?.cancel()
    }

}
