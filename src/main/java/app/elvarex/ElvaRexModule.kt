package app.elvarex

import app.elvarex.presenter.ElvaRexMvpPresenter
import app.elvarex.presenter.ElvaRexPresenter
import app.elvarex.view.NumberListCallback
import dagger.Module
import dagger.Provides

@Module
class ElvaRexModule {

    /**
     * Binds the concrete presenter to its interface, so injection sites ask for
     * ElvaRexMvpPresenter and receive ElvaRexPresenter.
     */
    @Provides
    fun providePresenter(presenter: ElvaRexPresenter<NumberListCallback>): ElvaRexMvpPresenter<NumberListCallback> =
        presenter
}
