/*
 * Declares the presenter contract for the charge page's number-list view.
 */
package app.elvarex.presenter

import app.elvarex.view.NumberListCallback
import app.ui.base.actions.PageContract

interface ChargeMvpPresenter<V : NumberListCallback> : PageContract<V>
