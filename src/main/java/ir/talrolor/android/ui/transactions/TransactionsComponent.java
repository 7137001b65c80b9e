/*
 * Injector for TransactionsFragment, whose Builder is the AndroidInjector factory that creates it
 * for a given fragment.
 */
package ir.talrolor.android.ui.transactions;

import app.di.evrato.inject.TransactionsFragment;

import dagger.android.AndroidInjector;

public interface TransactionsComponent extends AndroidInjector<TransactionsFragment> {

  interface Builder extends AndroidInjector.Factory<TransactionsFragment> {}
}
