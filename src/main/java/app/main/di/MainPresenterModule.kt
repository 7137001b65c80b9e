/*
 * Returns the given MainPresenterImpl unchanged, typed as MainPresenter over MainView.
 */
package app.main.di

import app.main.presenter.MainPresenter
import app.main.presenter.MainPresenterImpl
import app.main.view.MainView

class MainPresenterModule {

    fun providePresenter(presenter: MainPresenterImpl<MainView>): MainPresenter<MainView> {
        return presenter
    }
}
