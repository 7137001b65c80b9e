/*
 * View contract for the entrance page, receiving the current insurance requests to display.
 */
package app.di.insurance.dana.entrance

import app.insurance.model.dto.InsuranceRequest
import app.ui.base.fragment.BaseView
import java.util.ArrayList

interface DanaEntranceView : BaseView {
    fun showInsuranceItems(insurances: ArrayList<InsuranceRequest>)
}
