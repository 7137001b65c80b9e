/*
 * Injects a CrispActivity's presenter. injectMembers takes a DeviceMvpPresenter for
 * ProfileDetailsView from the provider, and injectCrispField stores it in mPresenter.
 */
package app.di.wallet.others.crisp;

import ir.mimelin.android.ui.profile.tabs.others.crisp.CrispActivity;
import javax.inject.Provider;

public final class CrispActivityInjector implements dagger.MembersInjector<CrispActivity> {
  private final Provider<DeviceMvpPresenter<ProfileDetailsView>> presenterProvider;

  public CrispActivityInjector(Provider<DeviceMvpPresenter<ProfileDetailsView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CrispActivity instance) {
    injectCrispField(instance, presenterProvider.get());
  }

  /**
   * Writes the field with no null check, replacing any presenter set earlier.
   */
  public static void injectCrispField(CrispActivity instance,
      DeviceMvpPresenter<ProfileDetailsView> presenter) {
    instance.mPresenter = presenter;
  }
}
