/*
 * Presenter for the add-card screen that stores a submitted card and drives the view's feedback.
 * submitCard first requires server mode, showing a must-login dialog otherwise. It then takes one
 * of two paths, addCards for verify or addCard otherwise. Each path shows loading and a message,
 * then after 1500 ms posts a runnable that calls showVerificationPending on the view. Handler()
 * binds to the calling thread's Looper, so submitCard must run on a thread that has one, such as
 * the main thread.
 */
package app.addcard.presenter

import android.os.Handler
import app.addcard.listener.AddCardView
import app.card.model.DebitCard
import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ir.mimelin.android.R

class AddCardPresenter<V : AddCardView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    disposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, disposable), AddCardMvpPresenter<V> {

    fun verifyCard(debitCard: DebitCard) {
        dataManager.addCards(debitCard)
        view?.registerWidgets()
        view?.showLoading()
        view?.showMessageResource(R.string.card_verifying)
        // The runnable reads presenter.view when it fires, so a view detached within the delay
        // gets no callback.
        Handler().postDelayed(CardCheckedRunnable(this, debitCard), 1500)
    }

    override fun showRetry() {
        super.showRetry()
        // A null user passes a null name to setOwnerName.
        val user = dataManager.getUserInfo2()
        view?.setOwnerName(user?.name)
    }

    override fun showData(view: V) {
        super.showData(view)
    }

    override fun submitCard(debitCard: DebitCard, verify: Boolean) {
        if (!dataManager.isServerMode()) {
            view?.hideProgress()
            view?.showMustLoginDialog(true)
            return
        }

        if (verify) {
            verifyCard(debitCard)
        } else {
            showSummary(debitCard)
        }

    }


    fun showSummary(debitCard: DebitCard) {
        dataManager.addCard(debitCard)
        view?.registerWidgets()
        view?.showLoading()
        view?.showStringResource(R.string.card_added)
        Handler().postDelayed(CardAddedRunnable(this, debitCard), 1500)

    }

}
