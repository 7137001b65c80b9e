/*
 * Answers the two buttons of a selection bottom sheet by starting the auth activity. The primary
 * button passes a page action extra of 2 and the secondary passes 1. Both pass open_main_activity
 * as the inverse of openMain.
 */
package app.ui.base.fragment

import app.ui.sheet.SelectBottomSheetDialog
import ir.mimelin.android.ui.auth.AuthActivity
import ir.mimelin.android.ui.base.view.BaseActivity
import org.jetbrains.anko.internals.AnkoInternals

class AuthNavigator(val activity: BaseActivity, val openMain: Boolean) :
    SelectBottomSheetDialog.OnButtonClickListener {
    override fun onPrimaryClick() {
        activity.apply {
            startActivity(
                AnkoInternals.createIntent(this, AuthActivity::class.java, arrayOf())
                    .putExtra("extra_page_action", 2)
                    .putExtra("open_main_activity", !openMain)
            )
            // When openMain is false, the current activity finishes after the start call, and the
            // extra open_main_activity is true in that case.
            if (!openMain) {
                finish()
            }
        }

    }

    /**
     * Differs from onPrimaryClick (sign-up) only in the page action extra.
     */
    override fun onSecondaryClick() {
        activity.apply {
            startActivity(
                AnkoInternals.createIntent(this, AuthActivity::class.java, arrayOf())
                    .putExtra("extra_page_action", 1)
                    .putExtra("open_main_activity", !openMain)
            )
            if (!openMain) {
                finish()
            }
        }

    }

}
