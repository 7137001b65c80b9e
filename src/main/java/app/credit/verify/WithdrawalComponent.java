/*
 * Declares a CreditFragment injector whose nested Builder is the factory for making it.
 */
package app.credit.verify;

import app.credit.verify.view.CreditFragment;

public interface WithdrawalComponent extends dagger.android.AndroidInjector<CreditFragment> {

  interface Builder extends dagger.android.AndroidInjector.Factory<CreditFragment> {

  }
}
