/*
 * Presenter for the card list that reads and removes cards through the data manager and pushes
 * each result straight to the attached view. Every view call goes through view?, so when no view
 * is attached only the data work happens.
 */
package app.cards.presenter

import app.card.model.DebitCard
import app.cards.view.DebitCardListView
import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class DebitCardListPresenterImpl<V : DebitCardListView> @Inject constructor(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), DebitCardListPresenter<V> {

    /**
     * Removes the card from storage first, then drops the row at the given position, so the
     * position must still match the adapter's current list.
     */
    override fun deleteCard(debitCard: DebitCard, position: Int) {
        dataManager.removeCards(debitCard)
        view?.apply {
            hideLoading()
            removeCard(position)
            registerWidgets()
        }
    }


    /**
     * Hands the view the cards for the given ownership flag and then stops the swipe-refresh
     * indicator that a pull may have started.
     */
    override fun loadCards(ownsTheCard: Boolean) {
        view?.apply {
            showCards(dataManager.getCards(ownsTheCard))
            hideProgress()
        }
    }
}
