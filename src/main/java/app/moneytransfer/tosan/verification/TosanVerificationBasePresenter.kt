/*
 * Injectable presenter for the Tosan verification screen; it adds nothing to BasePresenter, and
 * Dagger builds it from the data manager, schedulers and disposable container.
 */
package app.moneytransfer.tosan.verification

import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class TosanVerificationBasePresenter<V : TosanVerificationMvpView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    disposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, disposable), TosanVerificationPresenter<V>
