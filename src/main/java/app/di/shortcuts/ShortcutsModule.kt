/*
 * Binds the shortcuts presenter interface to its implementation for Dagger, so injection sites ask
 * for ShortcutsPresenter and receive the ShortcutsPresenterImpl that Dagger builds.
 */
package app.di.shortcuts

import app.di.shortcuts.inject.ShortcutsView
import app.profile.shortcuts.presenter.ShortcutsPresenter
import app.profile.shortcuts.presenter.ShortcutsPresenterImpl
import dagger.Module
import dagger.Provides

@Module
class ShortcutsModule {

    @Provides
    fun providePresenter(presenter: ShortcutsPresenterImpl<ShortcutsView>): ShortcutsPresenter<ShortcutsView> {
        return presenter
    }

}
