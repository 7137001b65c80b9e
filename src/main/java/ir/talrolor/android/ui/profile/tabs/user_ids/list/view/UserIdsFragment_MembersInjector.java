package ir.talrolor.android.ui.profile.tabs.user_ids.list.view;

import app.di.subcategories.inject.InviteListsView;
import app.di.subcategories.inject.UserIdsFragment;
import app.userids.list.presenter.UserIdsPresenterContract;

import dagger.MembersInjector;

public final class UserIdsFragment_MembersInjector implements
    MembersInjector<UserIdsFragment> {

  /**
   * Direct write with no null check; UserIdsFragment is in this package, so package-private access
   * is enough.
   */
  public static void injectPresenter(UserIdsFragment instance,
      UserIdsPresenterContract<InviteListsView> presenter) {
    instance.presenter = presenter;
  }
}
