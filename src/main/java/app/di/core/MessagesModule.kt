/*
 * Dagger module that binds the MessagesPresenter interface to its injectable
 * MessagesPresenterImpl, so MessagesFragment can inject the interface.
 */
package app.di.core

import app.messages.presenter.MessagesPresenter
import app.messages.presenter.MessagesPresenterImpl
import app.di.core.component.MessagesView
import dagger.Module
import dagger.Provides

@Suppress("unused")
@Module
class MessagesModule {

    @Provides
    fun providePresenter(presenter: MessagesPresenterImpl<MessagesView>): MessagesPresenter<MessagesView> {
        return presenter
    }
}
