/*
 * Contract the credit screen implements so a presenter can push credit amounts and verification
 * status.
 */
package app.credit.verify.view

import app.account.UserProfile.UserCredit
import app.ui.base.fragment.BaseView
import app.ui.widget.VerificationStatus

interface CreditView : BaseView {
    fun showCredit(c: UserCredit?)
    fun showAuthenticationStatus(status: VerificationStatus?)
}
