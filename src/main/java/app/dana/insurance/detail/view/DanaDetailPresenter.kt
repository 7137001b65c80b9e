/*
 * Presenter contract for the detail page, adding to PageContract a city load by code and a way to
 * hand in the insurance info.
 */
package app.dana.insurance.detail.view

import app.ui.base.actions.PageContract
import ir.mimelin.android.data.model.api.insurance.dana.DanaInsuranceInfo

interface DanaDetailPresenter<V : DanaDetailView> : PageContract<V> {
    fun loadCities(cityCode: Int)

    fun setInsuranceInfo(insuranceInfo: DanaInsuranceInfo)
}
