/*
 * Handles the result of the entrance submit. It hides the progress indicator, then passes the
 * current requests to the presenter's view.
 */
package app.di.insurance.dana.entrance

import api.client.BaseObserver
import app.insurance.model.dto.CurrentRequestsResponse
import app.ui.base.fragment.BaseView

class DanaEntranceObserver(private val presenter: DanaEntrancePresenterImpl<*>, view: BaseView?, showMessageOnError: Boolean, showCodeOnError: Boolean) : BaseObserver<CurrentRequestsResponse>(view, showMessageOnError, showCodeOnError) {

    override fun onSuccess(response: CurrentRequestsResponse?) {
        presenter.view?.hideProgress()

        response?.let {
            // A null response, a failed one or one without data shows nothing. A null request list
            // becomes an empty list.
            if (response.isSuccess() && response.getData() != null) {
                presenter.view?.showInsuranceItems(response.getData()?.getCurrentRequests() ?: ArrayList())
            }
        }
    }
}
