/*
 * Supplies the TransactionPresenter interface for TransactionsView from a concrete
 * TransactionPresenterImpl. The presenter is fetched from the provider on each get call and handed
 * to the TransactionPresenters module before it is returned.
 */
package ir.talrolor.android.ui.transactions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.transactions.presenter.TransactionPresenter;
import app.transactions.presenter.TransactionPresenterImpl;
import app.di.evrato.TransactionPresenters;
import app.di.evrato.inject.TransactionsView;
import javax.inject.Provider;

public final class TransactionsModule_ProvideFactory implements 
    Factory<TransactionPresenter<TransactionsView>> {
  private final TransactionPresenters module;

  private final Provider<TransactionPresenterImpl<TransactionsView>> presenterProvider;

  public TransactionsModule_ProvideFactory(TransactionPresenters module, Provider<TransactionPresenterImpl<TransactionsView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TransactionPresenter<TransactionsView> get() {
    return provideTransactions(module, presenterProvider.get());
  }

  public static TransactionPresenter<TransactionsView> provideTransactions(TransactionPresenters instance,
      TransactionPresenterImpl<TransactionsView> presenter) {
    // Only the call's side effect counts, since its return value is dropped. The null check that
    // follows throws NullPointerException for a null presenter; otherwise the argument comes back
    // unchanged.
    instance.providePresenter(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
