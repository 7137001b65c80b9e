/*
 * Declares the healthy presenter as a PageContract bound to a HealthyView.
 */
package app.di.insurance.healthy.sub

import app.ui.base.actions.PageContract

interface HealthyPresenter<V : HealthyView> : PageContract<V>
