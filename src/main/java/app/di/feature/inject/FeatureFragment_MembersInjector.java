/*
 * Assigns the OthersPresenter for OthersView to an OthersFragment, pulling it from the provider
 * each time injectMembers runs.
 */
package app.di.feature.inject;

import app.profile.others.presenter.OthersPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FeatureFragment_MembersInjector implements MembersInjector<OthersFragment> {
  private final Provider<OthersPresenter<OthersView>> presenterProvider;

  public FeatureFragment_MembersInjector(Provider<OthersPresenter<OthersView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OthersFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(OthersFragment instance,
      OthersPresenter<OthersView> presenter) {
    // OthersFragment is in the same package, so a package-private field is enough. Null is stored
    // without a check.
    instance.mPresenter = presenter;
  }
}
