package app.di.vitrin.second.member;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.core.ui.di.vitrin.home.second.presenter.SecondPresenter;

/**
 * Fills SecondActivity.presenter. The field is written directly from this package, so it must stay
 * visible here.
 */
public final class SecondActivity_MembersInjector
    implements MembersInjector<SecondActivity> {
  private final Provider<SecondPresenter<SecondView>> secondProvider;

  public SecondActivity_MembersInjector(
      Provider<SecondPresenter<SecondView>> secondProvider) {
    this.secondProvider = secondProvider;
  }

  @Override
  public void injectMembers(SecondActivity instance) {
    injectSecondField(instance, secondProvider.get());
  }

  public static void injectSecondField(
      SecondActivity instance, SecondPresenter<SecondView> secondField) {
    instance.presenter = secondField;
  }
}
