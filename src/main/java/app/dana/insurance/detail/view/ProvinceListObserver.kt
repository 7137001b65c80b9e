/*
 * Hides the presenter view's progress indicator on a province list reply. It then shows the
 * provinces only if the reply is successful and carries data.
 */
package app.dana.insurance.detail.view

import app.insurance.model.dto.ProvinceResponse
import api.client.BaseObserver
import app.ui.base.fragment.BaseView

class ProvinceListObserver(private val presenter: DanaDetailPresenter2<*>, view: BaseView?) : BaseObserver<ProvinceResponse>(view) {

    override fun onSuccess(response: ProvinceResponse?) {
        presenter.view?.hideProgress()
        if (response != null && response.isSuccess() && response.getData() != null) {
            presenter.view?.apply {
                showProvinces(response.getData()?.getProvinces()!!)
            }
        }
    }
}
