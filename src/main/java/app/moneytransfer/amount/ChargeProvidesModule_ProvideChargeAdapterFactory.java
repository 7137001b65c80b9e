/*
 * Dagger factory that yields a MoneyTransferPresenter by taking a MoneyTransferBasePresenter from
 * its provider and passing it through the module; get() pulls a new value from the provider on
 * each call.
 */
package app.moneytransfer.amount;

import app.moneytransfer.amount.presenter.MoneyTransferBasePresenter;
import app.moneytransfer.amount.presenter.MoneyTransferPresenter;
import app.moneytransfer.amount.view.MoneyTransferView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChargeProvidesModule_ProvideChargeAdapterFactory implements Factory<MoneyTransferPresenter<MoneyTransferView>> {
  private final ChargeProvidesModule module;
  private final Provider<MoneyTransferBasePresenter<MoneyTransferView>> presenterProvider;

  public ChargeProvidesModule_ProvideChargeAdapterFactory(ChargeProvidesModule module,
          Provider<MoneyTransferBasePresenter<MoneyTransferView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MoneyTransferPresenter<MoneyTransferView> get() {
    return provideChargeAdapter(module, presenterProvider.get());
  }

  public static MoneyTransferPresenter<MoneyTransferView> provideChargeAdapter(ChargeProvidesModule module,
          MoneyTransferBasePresenter<MoneyTransferView> presenter) {
    // Called for its effects only; its return value is dropped and the presenter received is what
    // gets returned.
    module.provideChargeAdapter(presenter);
    // Runs after the module call, so a null presenter reaches the module before the
    // NullPointerException with this message is thrown.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    // The cast is checked at run time; an object that is not a MoneyTransferPresenter throws
    // ClassCastException.
    return (MoneyTransferPresenter) presenter;
  }
}
