package app.credit;

import app.di.profile.TabbedFragment;

/**
 * Adds no members and is bound to TabbedFragment.
 */
public interface WalletComponent extends d.a.b_2<TabbedFragment> {

  interface Builder extends d.a.b_2.a_2<TabbedFragment> {

  }
}
