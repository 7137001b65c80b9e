/*
 * Assigns a UserIdsFragment its presenter, typed as UserIdsPresenterContract over InviteListsView,
 * fetching it from the provider on every injectMembers call.
 */
package ir.talrolor.android.ui.profile.tabs.user_ids.list.view;

import app.di.subcategories.inject.InviteListsView;
import app.di.subcategories.inject.UserIdsFragment;
import app.userids.list.presenter.UserIdsPresenterContract;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserIdsFragment_MembersInjector implements
    MembersInjector<UserIdsFragment> {
  private final Provider<UserIdsPresenterContract<InviteListsView>> presenterProvider;

  public UserIdsFragment_MembersInjector(Provider<UserIdsPresenterContract<InviteListsView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(UserIdsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(UserIdsFragment instance,
      UserIdsPresenterContract<InviteListsView> presenter) {
    // UserIdsFragment is in another package, so mPresenter must be public. A null value is stored
    // without a check.
    instance.mPresenter = presenter;
  }
}
