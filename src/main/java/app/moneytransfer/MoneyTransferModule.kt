/*
 * Dagger module that makes injecting the verify package's MoneyTransferMvpView interface return
 * MoneyTransferPresenter, the type that implements it.
 */
package app.moneytransfer

import app.moneytransfer.verify.MoneyTransferMvpView
import app.moneytransfer.verify.MoneyTransferPresenter
import dagger.Module
import dagger.Provides

@Module
class MoneyTransferModule internal constructor() {
    @Provides
    fun providePresenter(presenter: MoneyTransferPresenter<app.moneytransfer.view.MoneyTransferMvpView>):
            MoneyTransferMvpView<app.moneytransfer.view.MoneyTransferMvpView> = presenter
}
