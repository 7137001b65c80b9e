package app.di.wallet.others.extra

import app.profile.numbers.add.presenter.AddNumberPresenter
import app.profile.numbers.add.presenter.AddNumberPresenterContract
import app.profile.numbers.add.view.FavoriteListView
import dagger.Module
import dagger.Provides

@Module
class FavoriteListModule {

    /**
     * Binds AddNumberPresenter to its contract for FavoriteListView screens.
     */
    @Provides
    internal fun providePresenter(
            presenter: AddNumberPresenter<FavoriteListView>
    ): AddNumberPresenterContract<FavoriteListView> {
        return presenter
    }

}
