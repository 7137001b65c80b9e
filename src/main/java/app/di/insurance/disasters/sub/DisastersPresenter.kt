/*
 * Declares the disasters presenter as a PageContract bound to a DisastersView.
 */
package app.di.insurance.disasters.sub

import app.ui.base.actions.PageContract

interface DisastersPresenter<V : DisastersView> : PageContract<V>
