package app.moneytransfer.view;

import app.core.main.ui.vitrin.moneytransfer.presenter.MoneyTransferMvpPresenter;

import dagger.MembersInjector;

import ir.mimelin.android.ui.vitrin.moneytransfer.view.MoneyTransferActivity;

public final class MoneyTransferActivityMembersInjector implements MembersInjector<MoneyTransferActivity> {

  /**
   * Despite its name, this holds the presenter itself rather than a Provider. Every activity
   * injected by one instance of this class gets the same object.
   */
  private final MoneyTransferMvpPresenter<MoneyTransferMvpView> presenterProvider;

  public MoneyTransferActivityMembersInjector(
          MoneyTransferMvpPresenter<MoneyTransferMvpView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MoneyTransferActivity instance) {
    injectDispatchingInjector(instance, presenterProvider);
  }

  /**
   * Static, so a presenter can be assigned without constructing this injector.
   */
  public static void injectDispatchingInjector(MoneyTransferActivity instance,
                                               MoneyTransferMvpPresenter<MoneyTransferMvpView> presenterProvider) {
    instance.presenter17 =presenterProvider;
  }
}
