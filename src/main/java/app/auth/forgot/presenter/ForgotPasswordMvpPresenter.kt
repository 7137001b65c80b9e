/*
 * Presenter contract for a phone screen that requests a password-reset code.
 */
package app.auth.forgot.presenter

import app.auth.phone.view.PhoneView
import app.ui.base.actions.PageContract

interface ForgotPasswordMvpPresenter<V : PhoneView> : PageContract<V> {

    fun sendResetCode(phone: String)
}
