/*
 * Dagger module that binds the presenter interface for TransactionsView to
 * TransactionPresenterImpl, so injection sites asking for the interface get that implementation.
 */
package app.di.evrato

import app.transactions.presenter.TransactionPresenter
import app.transactions.presenter.TransactionPresenterImpl
import app.di.evrato.inject.TransactionsView
import dagger.Module
import dagger.Provides

@Module
class TransactionPresenters {
    @Provides
    fun providePresenter(
        presenter: TransactionPresenterImpl<TransactionsView>
    ): TransactionPresenter<TransactionsView> = presenter
}
