/*
 * Handles the current-insurances response by hiding progress and, when the response reports
 * success and carries data, handing its requests to the view.
 */
package app.di.insurance.dana.current

import app.insurance.model.dto.CurrentRequestsResponse
import api.client.BaseObserver
import app.ui.base.fragment.BaseView

class CurrentInsurancesResponseObserver(private val presenter: CurrentInsurancesPresenterImpl<*>,
                                        view: BaseView?) :
        BaseObserver<CurrentRequestsResponse>(view) {
    override fun onSuccess(t: CurrentRequestsResponse?) {
        presenter.view?.hideProgress()
        // A failed or data-less response only hides progress. A null request list is shown as an
        // empty list.
        if (t != null && t.isSuccess() && t.getData() != null)
            presenter.view?.showInsurances(t.getData()?.getCurrentRequests() ?: ArrayList())
    }
}
