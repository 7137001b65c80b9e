/*
 * Presenter contract for the vehicle detail page; it adds nothing to PageContract.
 */
package app.insurance.vehicle.thirdparty.detail

import app.ui.base.actions.PageContract

interface ThirdPartyDetailPresenter<V : ThirdPartyDetailView> : PageContract<V>
