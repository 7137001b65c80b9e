/*
 * Members injector that sets a single field; its presenter type matches the output of
 * CharityFragmentModule_ProvideFactory.
 */
package app.di.vitrin.charity.sub.member;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.di.evrato.charity.sub.member.CharityTabFragment;
import app.di.evrato.charity.sub.member.PaymentView;
import app.recurring.payments.presenter.RecurringPaymentsPresenter;

/**
 * Fills CharityTabFragment.mPresenter with a RecurringPaymentsPresenter, calling
 * charityProvider.get() once per injectMembers call.
 */
public final class CharityFragment_MembersInjector implements MembersInjector<CharityTabFragment> {
  private final Provider<RecurringPaymentsPresenter<PaymentView>> charityProvider;

  public CharityFragment_MembersInjector(
      Provider<RecurringPaymentsPresenter<PaymentView>> charityProvider) {
    this.charityProvider = charityProvider;
  }

  @Override
  public void injectMembers(CharityTabFragment instance) {
    injectCharityField(instance, charityProvider.get());
  }

  /**
   * CharityTabFragment is in another package, so mPresenter must be public for this write; null is
   * assigned without a check.
   */
  public static void injectCharityField(
      CharityTabFragment instance, RecurringPaymentsPresenter<PaymentView> charityField) {
    instance.mPresenter = charityField;
  }
}
