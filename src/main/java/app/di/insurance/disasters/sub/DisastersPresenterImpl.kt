/*
 * Binds the disasters view type to BasePresenter, passing the data manager, scheduler provider and
 * disposable container straight through unchanged.
 */
package app.di.insurance.disasters.sub

import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider

class DisastersPresenterImpl<V : DisastersView>(dataManager: DataManager, schedulerProvider: SchedulerProvider, compositeDisposable: io.reactivex.disposables.CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), DisastersPresenter<V>
