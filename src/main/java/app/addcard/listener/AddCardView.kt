/*
 * Callbacks the add-card presenter uses to update the screen.
 */
package app.addcard.listener

import app.card.model.DebitCard
import app.ui.base.fragment.BaseView

interface AddCardView : BaseView {
    fun showVerificationPending(debitCard: DebitCard)
    fun setOwnerName(name: String?)
}
