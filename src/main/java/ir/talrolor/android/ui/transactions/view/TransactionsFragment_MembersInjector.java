package ir.talrolor.android.ui.transactions.view;

import app.di.evrato.inject.TransactionsFragment;
import app.di.evrato.inject.TransactionsView;
import app.transactions.presenter.TransactionPresenter;

import dagger.MembersInjector;

public final class TransactionsFragment_MembersInjector implements
    MembersInjector<TransactionsFragment> {

  /**
   * Direct write with no null check; TransactionsFragment is in this package, so package-private
   * access is enough.
   */
  public static void injectPresenter(TransactionsFragment instance,
      TransactionPresenter<TransactionsView> presenter) {
    instance.presenter = presenter;
  }
}
