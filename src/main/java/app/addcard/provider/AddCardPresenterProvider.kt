/*
 * Dagger module that binds DebitCardListPresenterImpl as the DebitCardListPresenter for
 * DebitCardListView, the card-list presenter rather than AddCardPresenter.
 */
package app.addcard.provider

import app.cards.presenter.DebitCardListPresenter
import app.cards.presenter.DebitCardListPresenterImpl
import app.cards.view.DebitCardListView
import dagger.Module
import dagger.Provides

@Module
class AddCardPresenterProvider {
    @Provides
    fun providePresenter(presenter: DebitCardListPresenterImpl<DebitCardListView>): DebitCardListPresenter<DebitCardListView> {
        return presenter
    }
}
