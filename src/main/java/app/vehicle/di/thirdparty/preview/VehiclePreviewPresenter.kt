/*
 * Presenter for the vehicle preview page. Dagger builds it from three dependencies, all passed to
 * BasePresenter, and it adds no behaviour of its own.
 */
package app.vehicle.di.thirdparty.preview

import app.data.DataManager
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class VehiclePreviewPresenter<V : VehiclePreviewBase> @Inject internal constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : app.ui.base.actions.BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    VehiclePreviewMvpView<V>
