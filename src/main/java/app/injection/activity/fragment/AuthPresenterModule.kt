/*
 * Dagger module that supplies LoginPresenter for LoginView wherever the LoginMvpPresenter
 * interface type is injected.
 */
package app.injection.activity.fragment

import app.auth.login.presenter.LoginMvpPresenter
import app.auth.login.presenter.LoginPresenter
import app.auth.login.view.LoginView
import dagger.Module
import dagger.Provides

@Module
class AuthPresenterModule {
    @Provides
    fun providePresenter(presenter: LoginPresenter<LoginView>): LoginMvpPresenter<LoginView> {
        return presenter
    }
}
