/*
 * Presenter contract for AddCreditMvpView that declares nothing beyond PageContract.
 */
package app.credit.addcredit.view

import app.ui.base.actions.PageContract

interface AddCreditMvpPresenter<V : AddCreditMvpView> : PageContract<V>
