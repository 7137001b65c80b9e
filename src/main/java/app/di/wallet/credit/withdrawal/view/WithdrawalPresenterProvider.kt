/*
 * Returns the WithdrawalPresenter it receives, unchanged and as the same instance, typed as its
 * WithdrawalMvpPresenter contract for WithdrawalMvpView.
 */
package app.di.wallet.credit.withdrawal.view

import app.di.wallet.credit.withdrawal.view.component.WithdrawalMvpView
import app.withdrawal.presenter.contract.WithdrawalMvpPresenter
import app.withdrawal.presenter.contract.WithdrawalPresenter

class WithdrawalPresenterProvider {


    fun providePresenter(presenter: WithdrawalPresenter<WithdrawalMvpView>): WithdrawalMvpPresenter<WithdrawalMvpView> {

        return presenter

    }
}
