/*
 * Assigns a TransactionsFragment its TransactionPresenter for TransactionsView, pulled from the
 * provider on each injectMembers call.
 */
package ir.talrolor.android.ui.transactions.view;

import app.di.evrato.inject.TransactionsFragment;
import app.di.evrato.inject.TransactionsView;
import app.transactions.presenter.TransactionPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TransactionsFragment_MembersInjector implements
    MembersInjector<TransactionsFragment> {
  private final Provider<TransactionPresenter<TransactionsView>> presenterProvider;

  public TransactionsFragment_MembersInjector(Provider<TransactionPresenter<TransactionsView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TransactionsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TransactionsFragment instance,
      TransactionPresenter<TransactionsView> presenter) {
    // The fragment class is in another package, so mPresenter must be public. The static form lets
    // a caller set the field with a presenter already in hand, and a null value is stored as is.
    instance.mPresenter = presenter;
  }
}
