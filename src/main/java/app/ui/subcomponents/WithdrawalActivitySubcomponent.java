/*
 * Dagger Android injector for WithdrawalActivity; its nested Factory builds one per given activity
 * instance.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.profile.tabs.credit.withdrawal.view.WithdrawalActivity;

public interface WithdrawalActivitySubcomponent
    extends AndroidInjector<WithdrawalActivity> {
  interface Factory extends AndroidInjector.Factory<WithdrawalActivity> {}
}
