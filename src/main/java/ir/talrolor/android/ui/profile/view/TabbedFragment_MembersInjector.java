package ir.talrolor.android.ui.profile.view;

import app.credit.addcredit.presenter.ProfileMvpPresenter;
import app.di.profile.TabbedFragment;
import app.di.profile.TabbedView;

import dagger.MembersInjector;

public final class TabbedFragment_MembersInjector implements
    MembersInjector<TabbedFragment> {

  /**
   * Direct write with no null check; TabbedFragment shares this package, so package-private access
   * suffices.
   */
  public static void injectPresenter(TabbedFragment instance,
      ProfileMvpPresenter<TabbedView> presenter) {
    instance.presenter = presenter;
  }
}
