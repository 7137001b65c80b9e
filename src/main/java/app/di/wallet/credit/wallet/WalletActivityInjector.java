/*
 * Gives a WalletActivity its WalletPresenter. Each time injectMembers runs, it requests one from
 * the provider and hands it to injectTabsInjector, which assigns mPresenter.
 */
package app.di.wallet.credit.wallet;

import ir.mimelin.android.ui.profile.tabs.credit.wallet.WalletActivity;
import javax.inject.Provider;

public final class WalletActivityInjector implements dagger.MembersInjector<WalletActivity> {
  private final Provider<WalletPresenter<WalletView>> presenterProvider;

  public WalletActivityInjector(Provider<WalletPresenter<WalletView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(WalletActivity instance) {
    // Nothing on this path checks for null, so a null from the provider ends up in the field.
    injectTabsInjector(instance, presenterProvider.get());
  }

  /**
   * WalletActivity sits in another package, so mPresenter must remain public.
   */
  public static void injectTabsInjector(WalletActivity instance, WalletPresenter<WalletView> presenter) {
    instance.mPresenter = presenter;
  }

}
