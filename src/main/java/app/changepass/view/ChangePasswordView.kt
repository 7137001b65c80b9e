package app.changepass.view

import app.ui.base.fragment.BaseView

/**
 * Adds nothing to BaseView; it serves as the type bound for the change-password presenter.
 */
interface ChangePasswordView : BaseView {

}
