/*
 * Presenter contract for the add-card screen, adding card submission.
 */
package app.addcard.presenter

import app.addcard.listener.AddCardView
import app.card.model.DebitCard
import app.ui.base.actions.PageContract

interface AddCardMvpPresenter<V : AddCardView> : PageContract<V> {
    fun submitCard(debitCard: DebitCard, verify: Boolean)
}
