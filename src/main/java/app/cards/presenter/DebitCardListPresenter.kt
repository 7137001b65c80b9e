/*
 * Declares the contract for loading and deleting debit cards on a page bound to a
 * DebitCardListView.
 */
package app.cards.presenter

import app.card.model.DebitCard
import app.cards.view.DebitCardListView
import app.ui.base.actions.PageContract

interface DebitCardListPresenter<V : DebitCardListView> : PageContract<V> {

    fun loadCards(ownsTheCard: Boolean)

    fun deleteCard(debitCard: DebitCard, position: Int)
}
