package app.di.evrato.second

import app.bill.pay.presenter.BillPresenter
import app.bill.pay.presenter.BillPresenterImpl
import app.di.evrato.second.member.BillServiceView
import dagger.Module
import dagger.Provides

/**
 * Provides presenter of type [BillPresenter] to inject it in [app.di.evrato.second.member.BillServiceFragment]
 */
@Module
class BillPresenterModule {

    /**
     * Dagger gets BillPresenter requests for this view type from the injectable BillPresenterImpl.
     */
    @Provides
    fun providePresenter(presenter: BillPresenterImpl<BillServiceView>): BillPresenter<BillServiceView> = presenter
}
