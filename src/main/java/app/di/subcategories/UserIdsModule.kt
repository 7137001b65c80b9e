/*
 * Dagger module that binds the list presenter contract, typed to InviteListsView, to the
 * UserIdsPresenter instance Dagger supplies as the argument.
 */
package app.di.subcategories

import app.di.subcategories.inject.InviteListsView
import app.userids.list.presenter.UserIdsPresenter
import app.userids.list.presenter.UserIdsPresenterContract
import dagger.Module
import dagger.Provides

@Module
class UserIdsModule {
    @Provides
    fun providePresenter(presenter: UserIdsPresenter<InviteListsView>): UserIdsPresenterContract<InviteListsView> {
        return presenter
    }
}
