/*
 * Returns the given SaveShebaPresenterImpl unchanged but typed as SaveShebaPresenter, so
 * dependents bind to the interface rather than the implementation.
 */
package app.di.evrato.sheba.sub

import app.di.evrato.sheba.sub.member.SaveShebaView
import app.sheba.add.presenter.save.SaveShebaPresenter
import app.sheba.add.presenter.save.SaveShebaPresenterImpl

class SavePresenterProvider {
    fun provideSaveShebaPresenter(presenter: SaveShebaPresenterImpl<SaveShebaView>): SaveShebaPresenter<SaveShebaView> {
        return presenter
    }
}
