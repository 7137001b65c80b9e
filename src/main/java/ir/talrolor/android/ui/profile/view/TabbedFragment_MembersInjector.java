package ir.talrolor.android.ui.profile.view;

import ir.talrolor.android.ui.profile.presenter.TabbedMvpPresenter;

import dagger.MembersInjector;

public final class TabbedFragment_MembersInjector implements
    MembersInjector<TabbedFragment> {

  /**
   * Direct write with no null check; TabbedFragment shares this package, so package-private access
   * suffices.
   */
  public static void injectPresenter(TabbedFragment instance,
      TabbedMvpPresenter<TabbedView> presenter) {
    instance.presenter = presenter;
  }
}
