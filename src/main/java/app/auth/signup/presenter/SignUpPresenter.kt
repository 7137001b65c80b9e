/*
 * Contract for the signup presenter: verify a received code for a signup request, or ask the
 * server to resend it.
 */
package app.auth.signup.presenter

import app.api.request.ServerSignUpRequest
import app.auth.signup.view.SignUpView
import app.ui.base.actions.PageContract

interface SignUpPresenter<V : SignUpView> : PageContract<V> {

    fun verifyCode(signUpRequest: ServerSignUpRequest, code: String)

    fun requestCode(signUpRequest: ServerSignUpRequest)

}
