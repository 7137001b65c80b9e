/*
 * Dagger Android injector for MoneyTransferFragment, created through its nested Builder factory.
 */
package app.moneytransfer.amount;

import app.moneytransfer.amount.view.MoneyTransferFragment;

import dagger.android.AndroidInjector;

public interface ChargeSubcomponent extends AndroidInjector<MoneyTransferFragment> {

  interface Builder extends AndroidInjector.Factory<MoneyTransferFragment> {}
}
