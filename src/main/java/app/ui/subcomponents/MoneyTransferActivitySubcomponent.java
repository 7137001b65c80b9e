/*
 * Dagger Android injector for MoneyTransferActivity; its nested Factory builds one per given
 * activity instance.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.vitrin.moneytransfer.view.MoneyTransferActivity;

public interface MoneyTransferActivitySubcomponent
    extends AndroidInjector<MoneyTransferActivity> {
  interface Factory extends AndroidInjector.Factory<MoneyTransferActivity> {}
}
