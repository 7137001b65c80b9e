/*
 * Loads internet packages and the user's phone numbers for a PackageView. fetchPackages shows
 * progress and subscribes a PackagesObserver, which later hides the progress and delivers the
 * list. showRetry reads favorite and recently used numbers, plus the user's own phone, from
 * DataManager and sends them to showPackageSections.
 */
package app.purchase.presenter

import app.data.DataManager
import app.payment.PackageTransactionRequest
import app.internet.purchase.PackageView
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

/**
 * Purchase presenter implementation
 */
class PurchasePresenterImpl<V : PackageView>(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    PurchasePresenter<V> {

    override fun fetchPackages(request: PackageTransactionRequest) {
        view?.showProgress()

        val packageObserver = PackagesObserver(
            presenter = this,
            request = request,
            view = view
        )

        // The `!!` throws NullPointerException before any request is made if the mobile number is
        // missing.
        dataManager.getMobileInternetPlans(
            request.operator ?: "",
            request.simType,
            request.mobile?.phoneNumber!!
        )
            .compose(schedulerProvider.transformer())
            .subscribe(packageObserver)

        // Adding the observer ties its subscription to compositeDisposable, so it can be disposed
        // together with the presenter's other subscriptions.
        compositeDisposable.add(packageObserver)
    }

    /**
     * Passes saved and recently used numbers to the view
     */
    override fun showRetry() {

        if (!dataManager.isServerMode()) return

        val share = dataManager.getUserInfo2()

        // Without stored user info, an empty favorites list is sent.
        val favList = share?.favoriteNumbers ?: arrayListOf()
        val recentList = dataManager.getUsedNumbers().recentlyUsedNumbers

        view?.showPackageSections(
            saved = favList,
            recently = recentList,
            userPhone = dataManager.getPhone()
        )
    }
}
