/*
 * Sends an Iban to the server, either as a new entry or as an update. saveSheba picks the path.
 * editSheba or addSheba then shows loading and starts the request through the scheduler
 * transformer. The matching callback updates the cached user info and notifies the view.
 */
package app.sheba.add.presenter.save

import app.account.Iban
import app.data.DataManager
import app.di.evrato.sheba.sub.member.SaveShebaView
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class SaveShebaPresenterImpl<V : SaveShebaView>
internal constructor(dataManager: DataManager,
                     schedulerProvider: SchedulerProvider,
                     disposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, disposable), SaveShebaPresenter<V> {

    // Gives the save callbacks access to the protected data manager.
    internal val callbackDataManager: DataManager
        get() = dataManager

    override fun showData(data: V) {
        super.showData(data)
    }

    override fun saveSheba(sheba: Iban, edit: Boolean) {
        // Outside server mode no request is made, and the user gets the login dialog instead.
        if (!dataManager.isServerMode()) {
            view?.hideProgress()
            view?.showMustLoginDialog(true)
        } else if (edit) {
            editSheba(sheba)
        } else {
            addSheba(sheba)
        }
    }

    fun editSheba(sheba: Iban) {
        view?.showLoading()
        val observable = dataManager
                .updateBankIban(sheba.iban, sheba.firstName, sheba.lastName, sheba.bank)
                .compose(schedulerProvider.transformer())
        // The callback is both the subscriber and the disposable registered with
        // compositeDisposable, so disposing that container drops the pending reply.
        EditShebaCallback(this, sheba, view).apply {
            observable.subscribeWith(this)
            compositeDisposable.add(this)
        }
    }

    fun addSheba(sheba: Iban) {
        view?.showLoading()
        val observable = dataManager
                .addBankIban(sheba.iban, sheba.firstName, sheba.lastName, sheba.bank)
                .compose(schedulerProvider.transformer())
        // Uses the same subscription pattern as editSheba, but with addBankIban and
        // AddShebaCallback, which append the entry rather than replace it.
        AddShebaCallback(this, sheba, view).apply {
            observable.subscribeWith(this)
            compositeDisposable.add(this)
        }
    }

}
