/*
 * Returns the given ChangePasswordPresenter unchanged, as the same instance, typed as its
 * ChangePasswordMvpPresenter contract for ChangePasswordView.
 */
package app.di.wallet.others.changepass

import app.changepass.presenter.ChangePasswordMvpPresenter
import app.changepass.presenter.ChangePasswordPresenter
import app.changepass.view.ChangePasswordView

class TransferPresenterProvider {


    fun providePresenter(presenter: ChangePasswordPresenter<ChangePasswordView>): ChangePasswordMvpPresenter<ChangePasswordView> {

        return presenter

    }


}
