/*
 * The module's provider returns the very object it receives, so the interface and the concrete
 * class resolve to the same presenter instance.
 */
package app.elvarex

import app.elvarex.presenter.ChargeMvpPresenter
import app.elvarex.presenter.ChargePresenter
import app.elvarex.view.NumberListCallback
import dagger.Module
import dagger.Provides

@Module
class ChargeModule {

    /**
     * Binds the concrete presenter to its interface, so injection sites ask for
     * ChargeMvpPresenter and receive ChargePresenter.
     */
    @Provides
    fun providePresenter(presenter: ChargePresenter<NumberListCallback>): ChargeMvpPresenter<NumberListCallback> =
        presenter
}
