/*
 * Members injector with one provider, whose BillPresenter<BillServiceView> type matches
 * SecondModule_ProvideFactory's output. injectMembers fetches one presenter per call and hands it
 * to the static setter.
 */
package app.di.vitrin.second.member;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.bill.pay.presenter.BillPresenter;
import app.di.evrato.second.member.BillServiceFragment;
import app.di.evrato.second.member.BillServiceView;

/**
 * Fills BillServiceFragment.mPresenter. The field is written directly from this package, so it must stay
 * visible here.
 */
public final class SecondActivity_MembersInjector
    implements MembersInjector<BillServiceFragment> {
  private final Provider<BillPresenter<BillServiceView>> secondProvider;

  public SecondActivity_MembersInjector(
      Provider<BillPresenter<BillServiceView>> secondProvider) {
    this.secondProvider = secondProvider;
  }

  @Override
  public void injectMembers(BillServiceFragment instance) {
    injectSecondField(instance, secondProvider.get());
  }

  /**
   * The argument is stored as given, null included.
   */
  public static void injectSecondField(
      BillServiceFragment instance, BillPresenter<BillServiceView> secondField) {
    instance.mPresenter = secondField;
  }
}
