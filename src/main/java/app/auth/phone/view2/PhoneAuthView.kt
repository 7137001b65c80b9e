/*
 * Screen callbacks the sign-up observers invoke: reveal the password step, and finish
 * registration.
 */
package app.auth.phone.view2

import app.api.request.ServerSignUpRequest
import app.ui.base.fragment.BaseView

interface PhoneAuthView : BaseView {

    fun onLoginSuccess(request: ServerSignUpRequest)

    fun setReferrerVisible(referrerVisible: Boolean)
}
