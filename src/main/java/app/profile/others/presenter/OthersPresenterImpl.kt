/*
 * Reads and writes the shared settings object through DataManager, both for the fragment's switch
 * clicks and for refilling the view. Every method loads the whole setting object first, and the
 * setters save it again after changing a single field.
 */
package app.profile.others.presenter

import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.di.feature.inject.OthersView
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class OthersPresenterImpl<V: OthersView>  @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
): BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
        OthersPresenter<V> {

    /**
     * Read-modify-write: only inAppBrowser changes, and the other fields are saved back as they
     * were loaded.
     */
    override fun setInAppBrowser(inAppBrowser: Boolean) {
        val setting = dataManager.getSetting()
        setting.inAppBrowser = inAppBrowser
        dataManager.saveSetting(setting)
    }

    override fun setPayWithOneClick(payWithOneClick: Boolean) {
        val setting = dataManager.getSetting()
        // The one-click flag is stored in the payWithCredit field.
        setting.payWithCredit = payWithOneClick
        dataManager.saveSetting(setting)
    }

    /**
     * Pushes the stored settings to the view: both switches first, then the update row. With no
     * view attached, the safe calls make this do nothing.
     */
    override fun showRetry() {
        val setting = dataManager.getSetting()
        view?.setPayWithOneClickChecked(setting.payWithCredit)
        view?.setInAppBrowserChecked(setting.inAppBrowser)
        view?.showUpdateInfo(setting)
    }

}
