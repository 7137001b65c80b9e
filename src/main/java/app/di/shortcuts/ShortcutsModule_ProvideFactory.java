/*
 * Supplies the ShortcutsPresenter interface for ShortcutsView. It takes a concrete
 * ShortcutsPresenterImpl from a provider on each get call and passes it through ShortcutsModule.
 */
package app.di.shortcuts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.profile.shortcuts.presenter.ShortcutsPresenter;
import app.profile.shortcuts.presenter.ShortcutsPresenterImpl;
import app.di.shortcuts.inject.ShortcutsView;
import javax.inject.Provider;

public final class ShortcutsModule_ProvideFactory implements
    Factory<ShortcutsPresenter<ShortcutsView>> {
  private final ShortcutsModule module;

  private final Provider<ShortcutsPresenterImpl<ShortcutsView>> presenterProvider;

  public ShortcutsModule_ProvideFactory(ShortcutsModule module, Provider<ShortcutsPresenterImpl<ShortcutsView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ShortcutsPresenter<ShortcutsView> get() {
    return provideShortcuts(module, presenterProvider.get());
  }

  public static ShortcutsPresenter<ShortcutsView> provideShortcuts(ShortcutsModule instance,
      ShortcutsPresenterImpl<ShortcutsView> presenter) {
    // The module call runs first and its result is dropped. A null presenter then raises
    // NullPointerException; otherwise the same object comes back, upcast to the interface.
    instance.providePresenter(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
