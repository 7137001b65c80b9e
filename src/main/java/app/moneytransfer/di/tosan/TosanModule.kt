/*
 * Dagger module that lets callers inject the Tosan presenter interfaces while Dagger builds the
 * concrete base presenters. Each provider returns its argument unchanged, typed as the interface.
 */
package app.moneytransfer.di.tosan

import app.moneytransfer.tosan.info.TosanInfoBasePresenter
import app.moneytransfer.tosan.info.TosanInfoMvpView
import app.moneytransfer.tosan.info.TosanInfoPresenter
import app.moneytransfer.tosan.verification.TosanVerificationBasePresenter
import app.moneytransfer.tosan.verification.TosanVerificationMvpView
import app.moneytransfer.tosan.verification.TosanVerificationPresenter
import dagger.Module
import dagger.Provides

@Module
class TosanModule internal constructor() {

    /**
     * Requests for TosanVerificationPresenter receive the injected TosanVerificationBasePresenter
     * instance.
     */
    @Provides
    fun provideVerifyPresenter(presenter: TosanVerificationBasePresenter<TosanVerificationMvpView>):
            TosanVerificationPresenter<TosanVerificationMvpView> = presenter

    /**
     * Requests for TosanInfoPresenter receive the injected TosanInfoBasePresenter instance.
     */
    @Provides
    fun provideRequestPresenter(presenter: TosanInfoBasePresenter<TosanInfoMvpView>):
            TosanInfoPresenter<TosanInfoMvpView> = presenter
}
