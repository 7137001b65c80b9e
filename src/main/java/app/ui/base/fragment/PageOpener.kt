/*
 * Forwards an info summary sheet's button click to the presenter's showPageItem with the stored
 * withdrawal request.
 */
package app.ui.base.fragment

import app.payment.WithdrawalRequest
import app.ui.sheet.InfoSummarySheet
import ir.mimelin.android.ui.base.view.BaseActivity

class PageOpener(
    val activity: BaseActivity,
    val page: WithdrawalRequest
) :
    InfoSummarySheet.OnButtonClickListener {
    override fun onButtonClick() {
        activity.presenter?.showPageItem(page)
    }

}
