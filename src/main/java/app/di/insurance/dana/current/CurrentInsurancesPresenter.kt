/*
 * Presenter contract for the current-insurances screen, adding one call that fetches the list.
 */
package app.di.insurance.dana.current

import app.ui.base.actions.PageContract

interface CurrentInsurancesPresenter<V : CurrentInsurancesView> : PageContract<V> {
    fun fetchInsurances()
}
