/*
 * Dagger module that supplies the concrete LoginPresenter wherever a LoginMvpPresenter for
 * PasswordView is injected.
 */
package app.auth.di

import app.auth.login.presenter2.LoginMvpPresenter
import app.auth.login.presenter2.LoginPresenter
import app.auth.password.view.PasswordView
import dagger.Module
import dagger.Provides

@Module
class PresenterProvider {

    @Provides
    fun providePresenter(presenter: LoginPresenter<PasswordView>): LoginMvpPresenter<PasswordView> = presenter

}
