package app.changepass.view

import app.ui.base.fragment.BaseView

/**
 * BaseView plus closing the screen after the password is changed.
 */
interface ChangePasswordView : BaseView {
    fun finish()
}
