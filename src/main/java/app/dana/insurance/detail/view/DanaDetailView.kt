/*
 * View contract for the detail page, which receives province lists, city lists tagged with their
 * province code, and field error state.
 */
package app.dana.insurance.detail.view

import app.insurance.model.dto.City
import app.insurance.model.dto.Province
import app.ui.base.fragment.BaseView

interface DanaDetailView : BaseView {
    fun showProvinces(provinces: ArrayList<Province>)

    fun showCities(cities: ArrayList<City>, provinceCode: Int)

    fun setFieldError(isEnabled: Boolean, errorMessage: String)
}
