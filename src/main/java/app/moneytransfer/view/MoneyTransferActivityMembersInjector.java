/*
 * Sets MoneyTransferActivity.mPresenter to the one object passed to the constructor; with no
 * Provider involved, every activity injected by the same instance receives that same object.
 */
package app.moneytransfer.view;


import dagger.MembersInjector;

import ir.mimelin.android.ui.vitrin.moneytransfer.view.MoneyTransferActivity;

public final class MoneyTransferActivityMembersInjector implements MembersInjector<MoneyTransferActivity> {

  private final app.moneytransfer.verify.MoneyTransferMvpView<MoneyTransferMvpView> presenterProvider;

  public MoneyTransferActivityMembersInjector(
          app.moneytransfer.verify.MoneyTransferMvpView<MoneyTransferMvpView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MoneyTransferActivity instance) {
    injectDispatchingInjector(instance, presenterProvider);
  }

  /**
   * Static path for callers holding the value themselves; it replaces any value already in
   * mPresenter.
   */
  public static void injectDispatchingInjector(MoneyTransferActivity instance,
                                               app.moneytransfer.verify.MoneyTransferMvpView<MoneyTransferMvpView> presenterProvider) {
    instance.mPresenter =presenterProvider;
  }
}
