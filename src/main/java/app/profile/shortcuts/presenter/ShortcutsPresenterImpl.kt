/*
 * Drives the shortcuts screen. loadShortcuts fetches the list and removeShortcut deletes one item
 * by its identifier; each shows loading first and hands the result to its own observer, which
 * updates the view.
 */
package app.profile.shortcuts.presenter

import app.data.DataManager
import app.di.shortcuts.inject.ShortcutsView
import app.payment.Transaction
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class ShortcutsPresenterImpl<V : ShortcutsView>(dataManager: DataManager,
                                                schedulerProvider: SchedulerProvider,
                                                disposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, schedulerProvider, disposable), ShortcutsPresenter<V> {

    /**
     * Not declared in ShortcutsPresenter, so callers need the concrete type; showRetry reuses it.
     */
    fun loadShortcuts() {
        view?.showLoading()

        val callback = ShortcutsLoadCallback(this, view)

        compositeDisposable.add(dataManager
                .getShortcuts()
                .compose(schedulerProvider.transformer())
                .subscribeWith(callback))
    }

    override fun removeShortcut(transaction: Transaction, position: Int) {
        view?.showLoading()

        val callback = ShortcutDeleteCallback(this, position, view)

        // Only the transaction's identifier is sent; the position stays local and reaches the view
        // through ShortcutDeleteCallback.
        compositeDisposable.add(dataManager
                .deleteShortcut(transaction.identifier)
                .compose(schedulerProvider.transformer())
                .subscribeWith(callback))
    }

    /**
     * Retry reloads the whole list rather than repeating a failed delete.
     */
    override fun showRetry() {
        loadShortcuts()
    }

}
