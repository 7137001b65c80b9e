/*
 * Supplies an InsuranceAdapter for the current-insurances screen, bound to the given activity and
 * starting empty. Each invoke builds a new adapter.
 */
package app.di.insurance.dana.current

import ir.mimelin.android.ui.evrato.insurance.dana.currentinsurances.CurrentInsuranceActivity

class CurrentInsurancesAdapterFactory(private val activity: CurrentInsuranceActivity) : () -> CurrentInsuranceActivity.InsuranceAdapter {
    override fun invoke(): CurrentInsuranceActivity.InsuranceAdapter {
        return CurrentInsuranceActivity.InsuranceAdapter(ArrayList(), activity)
    }
}
