/*
 * Lets the presenter pass loaded cards to the view and remove a deleted row.
 */
package app.cards.view

import app.card.model.DebitCard
import app.ui.base.fragment.BaseView

interface DebitCardListView : BaseView {
    fun showCards(cards: List<DebitCard>)
    fun removeCard(position: Int)
}
