package app.credit.verify;

import app.credit.verify.view.CreditFragment;

/**
 * Adds no members and is bound to CreditFragment.
 */
public interface WithdrawalComponent extends d.a.b_2<CreditFragment> {

  interface Builder extends d.a.b_2.a_2<CreditFragment> {

  }
}
