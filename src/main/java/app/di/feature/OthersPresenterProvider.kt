/*
 * Binds OthersPresenterImpl as the OthersPresenter that Dagger injects wherever an OthersView
 * presenter is requested.
 */
package app.di.feature

import app.profile.others.presenter.OthersPresenter
import app.profile.others.presenter.OthersPresenterImpl
import app.di.feature.inject.OthersView
import dagger.Module
import dagger.Provides

@Module
class OthersPresenterProvider {

    @Provides
    fun providePresenter(presenter: OthersPresenterImpl<OthersView>)
            : OthersPresenter<OthersView> = presenter
}
