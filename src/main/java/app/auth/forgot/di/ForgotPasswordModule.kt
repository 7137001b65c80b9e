/*
 * Dagger module that binds the forgot-password presenter contract for a PhoneView to the injected
 * ForgotPasswordPresenter instance.
 */
package app.auth.forgot.di

import app.auth.forgot.presenter.ForgotPasswordMvpPresenter
import app.auth.forgot.presenter.ForgotPasswordPresenter
import app.auth.phone.view.PhoneView
import dagger.Module
import dagger.Provides

@Module
class ForgotPasswordModule {
    @Provides
    fun providePresenter(
        presenter: ForgotPasswordPresenter<PhoneView>
    ): ForgotPasswordMvpPresenter<PhoneView> =
        presenter


}
