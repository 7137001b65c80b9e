/*
 * Dagger module that binds the splash presenter interface for SplashMvpView to
 * SplashPresenterImpl, so injecting the interface gives that implementation.
 */
package app.di.splash

import app.di.splash.inject.SplashMvpView
import dagger.Module
import dagger.Provides
import ui.splash.presenter.SplashMvpPresenter
import ui.splash.presenter.SplashPresenterImpl

@Module
class SplashModule {

    @Provides
    fun providePresenter(splashPresenter: SplashPresenterImpl<SplashMvpView>): SplashMvpPresenter<SplashMvpView> = splashPresenter
}
