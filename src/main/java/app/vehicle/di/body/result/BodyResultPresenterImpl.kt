/*
 * Body result presenter that passes the data manager, scheduler provider and disposable set into
 * BasePresenter. It adds no behaviour of its own.
 */
package app.vehicle.di.body.result

import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class BodyResultPresenterImpl<V : BodyResultView>(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) :
    BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    BodyResultPresenter<V> {

}
