package app.di.wallet.others.extra

import app.profile.numbers.add.presenter.AddNumberPresenter
import app.profile.numbers.add.presenter.AddNumberPresenterContract
import app.di.numbers.NumbersView
import dagger.Module
import dagger.Provides

@Module
class FavoriteListModule {

    /**
     * Binds AddNumberPresenter to its contract for the saved numbers screen (NumbersView).
     */
    @Provides
    fun providePresenter(
            presenter: AddNumberPresenter<NumbersView>
    ): AddNumberPresenterContract<NumbersView> {
        return presenter
    }

}
