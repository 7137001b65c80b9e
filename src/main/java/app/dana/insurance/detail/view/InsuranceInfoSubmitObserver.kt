/*
 * Handles the reply to an insurance info submission: hides progress and passes the first current
 * request's identifier to the view's setFieldError.
 */
package app.dana.insurance.detail.view

import app.insurance.model.dto.CurrentRequestsResponse
import api.client.BaseObserver
import app.ui.base.fragment.BaseView

class InsuranceInfoSubmitObserver(private val presenter: DanaDetailPresenter2<*>, view: BaseView?) : BaseObserver<CurrentRequestsResponse>(view) {

    override fun onSuccess(response: CurrentRequestsResponse?) {
        presenter.view?.hideProgress()
        if (response != null && response.isSuccess() && response.getData() != null) {
            response.getData()?.getCurrentRequests()?.let {
                // An empty request list leaves the view untouched apart from the hidden progress.
                if (!it.isEmpty()) {
                    // isSuccess() is read again here and was already true in the condition above.
                    presenter.view?.setFieldError(response.isSuccess(), it[0].identifier)
                }

            }
        }
    }
}
