/*
 * Presenter that, on retry, fills a TabbedView from values read through dataManager: first the
 * user's name and current credit, then the payment settings.
 */
package app.credit.addcredit.presenter

import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.di.profile.TabbedView
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

internal class AddCreditPresenter<V : TabbedView>(dataManager: DataManager, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), ProfileMvpPresenter<V> {

	override fun showRetry() {
		super.showRetry()
		val userInfo = dataManager.userInfo2
		// Credit reaches the view as the string form of getCurrentTenth(); a null user info or
		// credit gives null instead.
		view?.showProfile(credit = userInfo?.credit?.getCurrentTenth()?.toString(), name = userInfo?.name)
		val paymentSettings = dataManager.getSetting()
		view?.showSettings(paymentSettings)
	}

}
