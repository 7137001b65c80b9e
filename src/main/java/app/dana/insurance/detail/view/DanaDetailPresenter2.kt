/*
 * Drives the detail screen's server calls: loading provinces, loading cities and submitting the
 * filled insurance info. Each call is a stream run through the scheduler transformer and added to
 * the shared disposable set. Each stream is handed to its own observer class, which updates the
 * view when the reply succeeds.
 */
package app.dana.insurance.detail.view

import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.data.model.api.insurance.dana.DanaInsuranceInfo

class DanaDetailPresenter2<V : DanaDetailView>(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable)
        : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), DanaDetailPresenter<V> {

    fun loadProvinces() {
        compositeDisposable.add(dataManager.getProvinces()
                .compose(schedulerProvider.transformer())
                .subscribeWith(ProvinceListObserver(this, view)))
    }

    override fun loadCities(provinceId: Int) {
        compositeDisposable.add(dataManager.getCities(provinceId)
                .compose(schedulerProvider.transformer())
                .subscribeWith(CityListObserver(this, provinceId, view)))
    }

    /**
     * A retry re-fetches only the province list, not the cities or a failed submission.
     */
    override fun showRetry() {
        super.showRetry()
        loadProvinces()
    }

    override fun setInsuranceInfo(info: DanaInsuranceInfo) {
        // Outside server mode the user is asked to log in and nothing is sent.
        if (!dataManager.isServerMode()) {
            view?.showMustLoginDialog()
            return
        }

        // InsuranceInfoSubmitObserver hides this progress indicator when the reply succeeds.
        view?.showProgress()
        compositeDisposable.add(dataManager
                .updateMehreDana(info.mCurrentRequestIdentifier, info.getInformationMapData())
                .compose(schedulerProvider.transformer())
                .subscribeWith(InsuranceInfoSubmitObserver(this, view)))
    }
}
