/*
 * Binds the healthy view type to BasePresenter, passing the data manager, scheduler provider and
 * disposables through unchanged.
 */
package app.di.insurance.healthy.sub

import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider

class HealthyPresenterImpl<V : HealthyView>(dataManager: DataManager, schedulerProvider: SchedulerProvider, compositeDisposable: io.reactivex.disposables.CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), HealthyPresenter<V>
