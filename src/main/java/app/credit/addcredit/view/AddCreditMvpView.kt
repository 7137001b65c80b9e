/*
 * View interface for the add-credit screen that adds nothing to BaseView.
 */
package app.credit.addcredit.view

import app.ui.base.fragment.BaseView

interface AddCreditMvpView : BaseView {
}
