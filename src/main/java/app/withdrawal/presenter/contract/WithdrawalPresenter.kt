/*
 * Withdrawal screen presenter that reads the stored user profile from DataManager synchronously
 * instead of subscribing to a request. Retrying also shows the profile's credit, and loading the
 * sheba list passes along the profile's ibans.
 */
package app.withdrawal.presenter.contract

import app.data.DataManager
import app.account.Iban
import app.ui.base.actions.BasePresenter
import app.di.wallet.credit.withdrawal.view.component.WithdrawalMvpView
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class WithdrawalPresenter<V : WithdrawalMvpView>
constructor(dataManager: DataManager, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), WithdrawalMvpPresenter<V> {


    override    fun showRetry() {
        super.showRetry()

        val profile = dataManager.getUserInfo2()
        // No balance is shown when no profile is stored.
        if (profile != null) view?.showBalance(profile.credit.getCurrentTenth())


    }

    override fun loadShebaList() {

        val profile = dataManager.getUserInfo2()
        // With no profile, the view gets an empty list, not null.
        view?.showShebaList(profile?.ibans ?: ArrayList<Iban>())


    }

}
