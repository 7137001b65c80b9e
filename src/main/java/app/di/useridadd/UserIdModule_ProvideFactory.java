/*
 * Supplies the AddIdPresenter interface for AddUserIdView from a concrete AddIdPresenterImpl. The
 * presenter is fetched from the provider on each get call and passed through AddIdModule before
 * being returned.
 */
package app.di.useridadd;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.profile.addid.presenter.AddIdPresenter;
import app.profile.addid.presenter.AddIdPresenterImpl;
import app.di.useridadd.inject.AddUserIdView;
import javax.inject.Provider;

public final class UserIdModule_ProvideFactory implements Factory<AddIdPresenter<AddUserIdView>> {
  private final AddIdModule module;

  private final Provider<AddIdPresenterImpl<AddUserIdView>> presenterProvider;

  public UserIdModule_ProvideFactory(AddIdModule module, Provider<AddIdPresenterImpl<AddUserIdView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AddIdPresenter<AddUserIdView> get() {
    return provideUserId(module, presenterProvider.get());
  }

  public static AddIdPresenter<AddUserIdView> provideUserId(AddIdModule instance,
      AddIdPresenterImpl<AddUserIdView> presenter) {
    // The return value of providePresenter is unused. After the call runs, a null presenter raises
    // NullPointerException with this message; otherwise the argument is returned as is.
    instance.providePresenter(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
