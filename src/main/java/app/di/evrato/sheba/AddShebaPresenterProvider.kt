/*
 * Hands back the injected ShebaListPresenterImpl typed as its ShebaListPresenter interface,
 * without wrapping it.
 */
package app.di.evrato.sheba

import app.di.evrato.sheba.member.ShebaListView
import app.sheba.presenter.ShebaListPresenter
import app.sheba.presenter.ShebaListPresenterImpl

class AddShebaPresenterProvider {
    fun provideShebaListPresenter(presenter: ShebaListPresenterImpl<ShebaListView>): ShebaListPresenter<ShebaListView> {
        return presenter
    }
}
