/*
 * Presenter for the vehicle result page. Dagger builds it from three dependencies, all handed to
 * BasePresenter, and it adds no behaviour of its own.
 */
package app.vehicle.di.thirdparty.result

import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class VehicleResultPresenter<V : VehicleResultBase> @Inject internal constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    VehicleResultMvpView<V>
