/*
 * Hides progress and passes the requested identifier and the reply's URL to downloadFromUrl. The
 * URL is null when the reply or its data is missing.
 */
package app.ui.base.actions

import api.client.BaseObserver
import app.insurance.model.dto.UrlResponse
import app.ui.base.fragment.BaseView

class PdfDownloadObserver(val presenter: BasePresenter<*>, val identifier: String, view: BaseView?) : BaseObserver<UrlResponse>(view) {
    override fun onSuccess(data: UrlResponse?) {
        presenter.view?.hideProgress()
        presenter.view?.downloadFromUrl(identifier, data?.getData()?.getUrl())
    }
}
