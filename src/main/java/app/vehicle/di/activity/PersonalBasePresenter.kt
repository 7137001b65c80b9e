/*
 * Concrete presenter for personal introduction views. It passes the data manager, scheduler
 * provider and disposable container to BasePresenter and implements PersonalPresenter with no
 * members of its own.
 */
package app.vehicle.di.activity

import io.reactivex.disposables.CompositeDisposable
import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider

class PersonalBasePresenter<V : PersonalIntroductionView> constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    PersonalPresenter<V>
