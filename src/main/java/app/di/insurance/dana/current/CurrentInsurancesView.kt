package app.di.insurance.dana.current

import app.insurance.model.dto.InsuranceRequest
import app.ui.base.fragment.BaseView

interface CurrentInsurancesView : BaseView {
    /**
     * An empty list arrives here when a successful response carries no request list.
     */
    fun showInsurances(data: ArrayList<InsuranceRequest>)
}
