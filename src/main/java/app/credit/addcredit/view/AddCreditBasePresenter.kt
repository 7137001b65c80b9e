/*
 * Presenter for AddCreditMvpView screens built only on BasePresenter; its showRetry override just
 * delegates to the base class, so retry brings no view updates of its own here.
 */
package app.credit.addcredit.view

import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class AddCreditBasePresenter<V : AddCreditMvpView>(dataManager: DataManager,
                                                   schedulerProvider: SchedulerProvider,
                                                   disposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, disposable), AddCreditMvpPresenter<V> {

    override fun showRetry() {
        super.showRetry()
    }
}
