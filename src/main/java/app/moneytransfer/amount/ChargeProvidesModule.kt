/*
 * Dagger module that binds MoneyTransferPresenter<MoneyTransferView> to the injectable
 * MoneyTransferBasePresenter, so injection sites asking for the interface receive that presenter.
 */
package app.moneytransfer.amount

import app.moneytransfer.amount.presenter.MoneyTransferBasePresenter
import app.moneytransfer.amount.presenter.MoneyTransferPresenter
import app.moneytransfer.amount.view.MoneyTransferView
import dagger.Module
import dagger.Provides

@Module
class ChargeProvidesModule {

    /**
     * The charge PIN tab gets the presenter under its interface.
     */
    @Provides
    fun provideChargeAdapter(presenter: MoneyTransferBasePresenter<MoneyTransferView>): MoneyTransferPresenter<MoneyTransferView> =
        presenter
}
