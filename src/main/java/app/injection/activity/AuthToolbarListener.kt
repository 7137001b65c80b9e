/*
 * Forwards the custom toolbar's action-icon tap to the auth screen's onBackPressedSupport
 * handling.
 */
package app.injection.activity

import ir.mimelin.android.ui.auth.AuthActivity
import ir.mimelin.android.widget.CustomToolbar

class AuthToolbarListener(private val activity: AuthActivity) : CustomToolbar.OnActionIconClickListener {
    override fun onActionIconClick() {
        activity.onBackPressedSupport()
    }

}
