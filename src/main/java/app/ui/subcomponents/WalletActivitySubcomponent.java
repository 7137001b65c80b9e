/*
 * Dagger Android injector for WalletActivity; its nested Factory builds one per given activity.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.profile.tabs.credit.wallet.WalletActivity;

public interface WalletActivitySubcomponent
    extends AndroidInjector<WalletActivity> {
  interface Factory extends AndroidInjector.Factory<WalletActivity> {}
}
