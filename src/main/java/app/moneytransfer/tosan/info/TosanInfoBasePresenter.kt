/*
 * Injectable presenter for the Tosan transfer form; it adds nothing to BasePresenter, and Dagger
 * builds it from the data manager, schedulers and disposable container.
 */
package app.moneytransfer.tosan.info

import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class TosanInfoBasePresenter<V : TosanInfoMvpView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    disposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, disposable), TosanInfoPresenter<V>
