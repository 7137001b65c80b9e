/*
 * Contract for storing debit cards and reading them back filtered by whether the user owns them.
 */
package app.card.cache

import app.card.model.DebitCard

interface CardStore {
    fun getCards(ownsTheCard: Boolean): List<DebitCard>
    fun addCard(card: DebitCard)
    fun addCards(vararg cards: DebitCard)
    fun removeCards(vararg cards: DebitCard)
}
