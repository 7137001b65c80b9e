/*
 * Fetches the introduction markup by its key and hands it to DanaIntroductionObserver, which fills
 * the view. The showRetry override reruns this fetch.
 */
package app.di.insurance.dana.introduction

import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class DanaIntroductionPresenterImpl<V : DanaIntroductionView>(dataManager: DataManager,
                                                              schedulerProvider: SchedulerProvider,
                                                              compositeDisposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), DanaIntroductionPresenter<V> {

    /**
     * Starts no progress indicator itself, though the observer calls hideProgress on success.
     */
    fun loadIntroduction() {
        // The key "danaIntroduction" selects which markup the data manager returns. The observer
        // is built with showMessageOnError false.
        compositeDisposable.add(dataManager.getMarkup("danaIntroduction")
                .compose(schedulerProvider.transformer())
                .subscribeWith(DanaIntroductionObserver(this, view, false)))
    }

    /**
     * The base retry runs first, then the introduction reloads, so every retry triggers a fresh
     * fetch.
     */
    override fun showRetry() {
        super.showRetry()
        loadIntroduction()
    }
}
