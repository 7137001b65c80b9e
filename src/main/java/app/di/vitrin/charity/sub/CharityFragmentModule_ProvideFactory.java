/*
 * Dagger factory for RecurringPaymentsPresenter<PaymentView>. Each get() asks presenterProvider
 * for a RecurringPaymentsPresenterImpl and routes it through the static
 * proxyProvideCharityFragment, which a component can also call with its own module and presenter.
 * Only the two constructor arguments are stored, so any scoping comes from presenterProvider.
 */
package app.di.vitrin.charity.sub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.di.evrato.charity.sub.member.PaymentView;
import app.di.evrato.charity.sub.PaymentsPresenterWrapper;
import app.recurring.payments.presenter.RecurringPaymentsPresenter;
import app.recurring.payments.presenter.RecurringPaymentsPresenterImpl;

public final class CharityFragmentModule_ProvideFactory
    implements Factory<RecurringPaymentsPresenter<PaymentView>> {
  /**
   * It is used only for its wrap call, and wrap's result is never read.
   */
  private final PaymentsPresenterWrapper module;

  private final Provider<RecurringPaymentsPresenterImpl<PaymentView>> presenterProvider;

  public CharityFragmentModule_ProvideFactory(
      PaymentsPresenterWrapper module,
      Provider<RecurringPaymentsPresenterImpl<PaymentView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RecurringPaymentsPresenter<PaymentView> get() {
    // Calls the provider on every request; nothing is cached between calls.
    return proxyProvideCharityFragment(module, presenterProvider.get());
  }

  /**
   * wrap runs first. Then a null presenter throws NullPointerException;
   * otherwise the argument itself comes back.
   */
  public static RecurringPaymentsPresenter<PaymentView>
      proxyProvideCharityFragment(
          PaymentsPresenterWrapper instance, RecurringPaymentsPresenterImpl<PaymentView> presenter) {
    instance.wrap(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
