/*
 * Presenter for the vehicle document page that declares no members of its own, so its behaviour
 * comes from BasePresenter and VehicleDocumentPresenter, built from the data manager, scheduler
 * provider and composite disposable passed in.
 */
package app.insurance.vehicle.documents.listeners

import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

class VehicleDocumentPresenterImpl<V : VehicleDocumentView>
constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) :
    BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), VehicleDocumentPresenter<V>
