/*
 * Dagger module that exposes FavoriteNumberPresenter as its FavoriteNumberMvpPresenter contract
 * for AddNumberView, so injection sites depend only on the interface.
 */
package app.di.addnumber

import app.di.addnumber.inject.AddNumberView
import dagger.Module
import dagger.Provides
import favoritenumber.presenter.FavoriteNumberMvpPresenter
import favoritenumber.presenter.FavoriteNumberPresenter

@Module
class FavoriteNumberPresenterModule() {

    @Provides
    fun providePresenter(presenter: FavoriteNumberPresenter<AddNumberView>): FavoriteNumberMvpPresenter<AddNumberView> {
        return presenter
    }
}
