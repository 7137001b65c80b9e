/*
 * Assigns a TabbedFragment its ProfileMvpPresenter for TabbedView, taken from the provider each
 * time injectMembers runs.
 */
package ir.talrolor.android.ui.profile.view;

import app.credit.addcredit.presenter.ProfileMvpPresenter;
import app.di.profile.TabbedFragment;
import app.di.profile.TabbedView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TabbedFragment_MembersInjector implements
    MembersInjector<TabbedFragment> {
  private final Provider<ProfileMvpPresenter<TabbedView>> presenterProvider;

  public TabbedFragment_MembersInjector(Provider<ProfileMvpPresenter<TabbedView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TabbedFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TabbedFragment instance,
      ProfileMvpPresenter<TabbedView> presenter) {
    // This is written from another package, so mPresenter must be public. Repeated injection
    // overwrites the field, and null is not rejected.
    instance.mPresenter = presenter;
  }
}
