package app.fentelio.presenter

import api.client.BaseObserver
import app.payment.PhoneBillRequest
import app.payment.response.BillListResponse
import app.ui.base.fragment.BaseView

class BillInquiryObserver(
    private val presenter: PhoneBillPresenterImpl<*>,
    private val request: PhoneBillRequest,
    view: BaseView?
) : BaseObserver<BillListResponse>(view) {
    /**
     * A null response or missing data reaches the view as a null bill list, which showBillTransaction
     * reports as an error.
     */
    override fun onSuccess(t: BillListResponse?) {
        presenter.view?.hideProgress()
        presenter.view?.showBillTransaction(request, t?.data?.bills)
    }
}
