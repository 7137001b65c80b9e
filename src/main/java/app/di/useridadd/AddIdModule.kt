/*
 * Dagger module that hands out AddIdPresenterImpl wherever an AddIdPresenter for AddUserIdView is
 * injected.
 */
package app.di.useridadd

import app.di.useridadd.inject.AddUserIdView
import app.profile.addid.presenter.AddIdPresenter
import app.profile.addid.presenter.AddIdPresenterImpl
import dagger.Module
import dagger.Provides

@Module
class AddIdModule {

    @Provides
    fun providePresenter(presenter: AddIdPresenterImpl<AddUserIdView>): AddIdPresenter<AddUserIdView> {
        return presenter
    }

}
