/*
 * Dagger module binding EditFullnamePresenter to the EditFullnameMvpPresenter contract for
 * EditFullnameView; the provider returns the injected instance unchanged, adding no wrapping.
 */
package app.di.wallet.others.edituser

import app.di.wallet.others.edituser.component.EditFullnameView
import dagger.Module
import dagger.Provides
import edituser.presenter.EditFullnameMvpPresenter
import edituser.presenter.EditFullnamePresenter

@Module
class EditFullnameModule() {

    @Provides
    fun providePresenter(presenter: EditFullnamePresenter<EditFullnameView>): EditFullnameMvpPresenter<EditFullnameView> {
        return presenter
    }
}
