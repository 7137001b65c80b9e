/*
 * Writes a MoneyTransferPresenter into MoneyTransferFragment.presenter, fetching one from the
 * provider for each fragment injected.
 */
package app.moneytransfer.amount.view;

import app.moneytransfer.amount.presenter.MoneyTransferPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeFragmentMembersInjector implements MembersInjector<MoneyTransferFragment> {
  private final Provider<MoneyTransferPresenter<MoneyTransferView>> presenterProvider;

  public ChargeFragmentMembersInjector(
          Provider<MoneyTransferPresenter<MoneyTransferView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MoneyTransferFragment instance) {
    injectAdapter(instance, presenterProvider.get());
  }

  /**
   * Static form of the same step for callers already holding a presenter; it overwrites the field
   * unconditionally.
   */
  public static void injectAdapter(MoneyTransferFragment instance,
                                   MoneyTransferPresenter<MoneyTransferView> presenterProvider) {
    instance.presenter = presenterProvider;
  }
}
