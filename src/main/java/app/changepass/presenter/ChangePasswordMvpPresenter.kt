/*
 * Presenter contract for the change-password screen, with a single call that takes the current and
 * the new password.
 */
package app.changepass.presenter

import app.changepass.view.ChangePasswordView
import app.ui.base.actions.PageContract

interface ChangePasswordMvpPresenter<V : ChangePasswordView> : PageContract<V> {

    fun changePassword(currentPass: String, newPass: String)

}
