/*
 * Supplies the UserIdsPresenterContract interface for InviteListsView from a concrete
 * UserIdsPresenter. The presenter is fetched from the provider on each get call and passed through
 * the UserIdsModule from app.di.subcategories.
 */
package ir.talrolor.android.ui.profile.tabs.user_ids.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.userids.list.presenter.UserIdsPresenter;
import app.userids.list.presenter.UserIdsPresenterContract;
import app.di.subcategories.UserIdsModule;
import app.di.subcategories.inject.InviteListsView;
import javax.inject.Provider;

public final class UserIdsModule_ProvideFactory implements
    Factory<UserIdsPresenterContract<InviteListsView>> {
  private final UserIdsModule module;

  private final Provider<UserIdsPresenter<InviteListsView>> presenterProvider;

  public UserIdsModule_ProvideFactory(UserIdsModule module, Provider<UserIdsPresenter<InviteListsView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UserIdsPresenterContract<InviteListsView> get() {
    return provideUserIds(module, presenterProvider.get());
  }

  public static UserIdsPresenterContract<InviteListsView> provideUserIds(
      UserIdsModule instance, UserIdsPresenter<InviteListsView> presenter) {
    // The module method's result is discarded, and the method runs before the null check. The
    // caller receives the argument itself, or a NullPointerException carrying this message when
    // the argument is null.
    instance.providePresenter(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
