/*
 * Injectable presenter for the charge PIN tab; it adds no behaviour of its own, and Dagger
 * supplies the data manager, schedulers and disposable container to BasePresenter.
 */
package app.moneytransfer.amount.presenter

import app.data.DataManager
import app.moneytransfer.amount.view.MoneyTransferView
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class MoneyTransferBasePresenter<V : MoneyTransferView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    disposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, disposable), MoneyTransferPresenter<V>
