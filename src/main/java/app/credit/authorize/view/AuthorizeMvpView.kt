/*
 * View contract for the authorize screen; its single method takes a verification status that may
 * be null.
 */
package app.credit.authorize.view

import app.ui.widget.VerificationStatus
import app.ui.base.fragment.BaseView

interface AuthorizeMvpView : BaseView {

    fun showVerificationStatus(status: VerificationStatus?)
}
