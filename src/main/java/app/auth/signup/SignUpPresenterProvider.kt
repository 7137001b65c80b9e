/*
 * Dagger module that binds the signup presenter interface to its implementation by returning the
 * injected SignUpPresenterImpl instance unchanged.
 */
package app.auth.signup

import app.auth.signup.presenter.SignUpPresenter
import app.auth.signup.presenter.SignUpPresenterImpl
import app.auth.signup.view.SignUpView
import dagger.Module
import dagger.Provides

@Module
class SignUpPresenterProvider {

    /**
     * Provide Presenter
     */
    @Provides
    fun providePresenter(presenter: SignUpPresenterImpl<SignUpView>): SignUpPresenter<SignUpView> =
            presenter

}
