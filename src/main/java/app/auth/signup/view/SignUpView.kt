/*
 * Callbacks beyond BaseView that the signup presenter and its subscribers call: resend
 * confirmation and signup success.
 */
package app.auth.signup.view

import app.ui.base.fragment.BaseView

interface SignUpView : BaseView {

    fun showSmsSentAgain()

    fun onSignUpSuccess()
}
