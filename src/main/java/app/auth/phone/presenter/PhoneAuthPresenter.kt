/*
 * Declares the actions the phone sign-up screen asks of its presenter: number check, registration
 * and the terms page.
 */
package app.auth.phone.presenter

import app.auth.phone.view2.PhoneAuthView
import app.ui.base.actions.PageContract

interface PhoneAuthPresenter<V : PhoneAuthView> : PageContract<V> {

    fun sendVerificationCode(phone: String)

    fun login(phone: String, password: String, referrerId: String)

    fun openTermsPage()
}
