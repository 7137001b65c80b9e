/*
 * Connects the custom toolbar's action icon to the activity's back handling, using the activity it
 * was created with.
 */
package app.moneytransfer.view

import ir.mimelin.android.ui.vitrin.moneytransfer.view.MoneyTransferActivity
import ir.mimelin.android.widget.CustomToolbar

class MoneyTransferToolbarListener(private val activity: MoneyTransferActivity) : CustomToolbar.OnActionIconClickListener {
    /**
     * The toolbar action icon behaves like the system back button.
     */
    override fun onActionIconClick() {
        activity.onBackPressed()
    }
}
