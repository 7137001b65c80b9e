/*
 * Binds each concrete Dana presenter to the interface type its view works with. Each method
 * returns the instance it is given, unchanged, so callers depend only on the interface.
 */
package app.di.insurance.dana

import app.dana.insurance.detail.view.DanaDetailPresenter
import app.dana.insurance.detail.view.DanaDetailPresenter2
import app.dana.insurance.detail.view.DanaDetailView
import app.di.insurance.dana.entrance.DanaEntrancePresenter
import app.di.insurance.dana.entrance.DanaEntrancePresenterImpl
import app.di.insurance.dana.entrance.DanaEntranceView
import app.di.insurance.dana.introduction.DanaIntroductionPresenter
import app.di.insurance.dana.introduction.DanaIntroductionPresenterImpl
import app.di.insurance.dana.introduction.DanaIntroductionView

class DanaPresenterModule {

    /**
     * Exposes a DanaDetailPresenter2 as a DanaDetailPresenter, with no new object made.
     */
    fun provideDanaPresenter(presenter: DanaDetailPresenter2<DanaDetailView>): DanaDetailPresenter<DanaDetailView> {
        return presenter
    }

    /**
     * Supplies DanaEntrancePresenterImpl under the DanaEntrancePresenter type for the entrance
     * view.
     */
    fun provideCarPresenter(presenter: DanaEntrancePresenterImpl<DanaEntranceView>): DanaEntrancePresenter<DanaEntranceView> {
        return presenter
    }

    /**
     * Supplies DanaIntroductionPresenterImpl under the DanaIntroductionPresenter type for the
     * introduction view.
     */
    fun provideDetailPresenter(presenter: DanaIntroductionPresenterImpl<DanaIntroductionView>): DanaIntroductionPresenter<DanaIntroductionView> {
        return presenter
    }
}
