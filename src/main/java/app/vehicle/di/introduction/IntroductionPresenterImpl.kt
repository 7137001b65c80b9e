/*
 * Loads the insurance description markup for the introduction page and requests it again whenever
 * a retry is triggered.
 */
package app.vehicle.di.introduction

import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class IntroductionPresenterImpl<V : IntroductionView>(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) :
    BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    IntroductionPresenter<V> {

    fun loadInsuranceDescription() {
        val disposables = compositeDisposable
        // This requests markup under the insuranceDescription key, with the scheduler provider's
        // transformer choosing the threads.
        val observable = dataManager.getMarkup("insuranceDescription")
            .compose(schedulerProvider.transformer())
        // The false flag is passed as showMessageOnError for failures of this request.
        val observer = IntroductionDescriptionObserver(
            this,
            view,
            false
        )
        observable.subscribeWith(observer)
        // Adding the observer to the shared composite lets it be disposed together with the
        // presenter's other requests.
        disposables.add(observer)
    }

    /**
     * A retry runs the base handling first and then repeats the description load.
     */
    override fun showRetry() {
        super.showRetry()
        loadInsuranceDescription()
    }

}
