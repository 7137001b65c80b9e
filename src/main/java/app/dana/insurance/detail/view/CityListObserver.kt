/*
 * Delivers a loaded city list to the presenter's current view, hiding its progress indicator even
 * when the reply has no data.
 */
package app.dana.insurance.detail.view

import app.insurance.model.dto.CityResponse
import api.client.BaseObserver
import app.ui.base.fragment.BaseView

class CityListObserver(
    private val presenter: DanaDetailPresenter2<*>,
    private val provinceId: Int,
    view: BaseView?) : BaseObserver<CityResponse>(view) {

    override fun onSuccess(response: CityResponse?) {
        presenter.view?.hideProgress()
        if (response != null && response.isSuccess() && response.getData() != null) {
            presenter.view?.apply {
                // The province id captured when the request was made is passed along, so the view
                // knows which province these cities belong to.
                showCities(response.getData()?.getCities()!!, provinceId)
            }

        }
    }
}
