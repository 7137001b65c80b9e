/*
 * Presenter contract for the body result page; it adds nothing to PageContract.
 */
package app.vehicle.di.body.result

import app.ui.base.actions.PageContract

interface BodyResultPresenter<V : BodyResultView> : PageContract<V>
