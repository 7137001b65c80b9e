package app.vehicle.di.introduction

import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import f.b.b.a_2

class IntroductionPresenterImpl<V : IntroductionView>(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: a_2
) :
    BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    IntroductionPresenter<V> {

    fun loadInsuranceDescription() {
        val disposables = compositeDisposable
        // Markup content is requested by key, so this page depends on the server serving this
        // exact key.
        val observable = dataManager.getMarkup("insuranceDescription")
            .a(schedulerProvider.transformer())
        // The view is captured when the request starts, and showMessageOnError is false.
        val observer = IntroductionDescriptionObserver(
            this,
            view,
            false
        )
        observable.c(observer)
        disposables.b(observer)
    }

    override fun showRetry() {
        super.showRetry()
        // Runs after the base retry handling, so each retry issues a fresh request through the
        // same path.
        loadInsuranceDescription()
    }

}
