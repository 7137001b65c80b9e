package app.di.feature.inject;

import app.profile.others.presenter.OthersPresenter;

import dagger.MembersInjector;

public final class FeatureFragment_MembersInjector implements MembersInjector<OthersFragment> {

  /**
   * Direct write with no null check; OthersFragment shares this package, so package-private access
   * suffices.
   */
  public static void injectPresenter(OthersFragment instance,
      OthersPresenter<OthersView> presenter) {
    instance.presenter = presenter;
  }
}
