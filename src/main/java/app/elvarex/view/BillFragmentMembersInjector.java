/*
 * Filled from a Provider given at construction; injectMembers fetches a presenter and hands it to
 * the static injectAdapter, which callers can also use directly with a presenter they already
 * hold.
 */
package app.elvarex.view;

import app.elvarex.presenter.ChargeMvpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter on each ChargeFragment. A separate get() runs for every fragment
 * injected.
 */
public final class BillFragmentMembersInjector implements MembersInjector<ChargeFragment> {
  private final Provider<ChargeMvpPresenter<NumberListCallback>> presenterProvider;

  public BillFragmentMembersInjector(
          Provider<ChargeMvpPresenter<NumberListCallback>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChargeFragment instance) {
    injectAdapter(instance, presenterProvider.get());
  }

  /**
   * Takes the presenter object itself and overwrites mPresenter with it, null included.
   */
  public static void injectAdapter(ChargeFragment instance,
                                   ChargeMvpPresenter<NumberListCallback> presenterProvider) {
    instance.mPresenter = presenterProvider;
  }
}
