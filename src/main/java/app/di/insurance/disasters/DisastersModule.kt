/*
 * Dagger module that binds DisastersPresenter<DisastersView> to DisastersPresenterImpl, so
 * injecting the interface yields the implementation Dagger builds.
 */
package app.di.insurance.disasters

import app.di.insurance.disasters.sub.DisastersPresenter
import app.di.insurance.disasters.sub.DisastersPresenterImpl
import app.di.insurance.disasters.sub.DisastersView
import dagger.Module
import dagger.Provides

@Module
class DisastersModule {

    @Provides
    fun providePresenter(presenter: DisastersPresenterImpl<DisastersView>): DisastersPresenter<DisastersView> = presenter
}
