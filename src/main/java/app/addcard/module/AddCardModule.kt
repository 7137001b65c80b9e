/*
 * Dagger module that binds AddCardPresenter to the AddCardMvpPresenter type for AddCardView.
 * Dagger can build AddCardPresenter through its @Inject constructor.
 */
package app.addcard.module

import app.addcard.listener.AddCardView
import app.addcard.presenter.AddCardMvpPresenter
import app.addcard.presenter.AddCardPresenter
import dagger.Module
import dagger.Provides

@Module
class AddCardModule {
    @Provides
    fun providePresenter(
        presenter: AddCardPresenter<AddCardView>): AddCardMvpPresenter<AddCardView> {
        return presenter
    }
}
