/*
 * Delayed callback after a verify request that shows the verification-pending state on the current
 * view.
 */
package app.addcard.presenter

import app.addcard.listener.AddCardView
import app.card.model.DebitCard

class CardCheckedRunnable<V : AddCardView>(private val presenter: AddCardPresenter<V>, private val card: DebitCard) : Runnable {
    override fun run() {
        presenter.view?.showVerificationPending(card)
    }
}
