package app.di.wallet.credit.wallet;

import ir.mimelin.android.ui.profile.tabs.credit.wallet.WalletActivity;

public final class WalletActivityInjector implements dagger.MembersInjector<WalletActivity> {

  /**
   * WalletActivity sits in another package, so presenter must remain public.
   */
  public static void injectTabsInjector(WalletActivity instance, WalletPresenter<WalletView> presenter) {
    instance.presenter = presenter;
  }

}
