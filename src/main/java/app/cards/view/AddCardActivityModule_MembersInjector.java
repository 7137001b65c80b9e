/*
 * Members injector whose presenter type matches AddCardModule_ProvideFactory's output;
 * injectMembers fetches the value and the static setter stores it.
 */
package app.cards.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.cards.presenter.DebitCardListPresenter;

/**
 * Despite its name, this fills DebitCardListFragment.mPresenter, not an activity field. It does one
 * provider lookup per call.
 */
public final class AddCardActivityModule_MembersInjector implements MembersInjector<DebitCardListFragment> {
  private final Provider<DebitCardListPresenter<DebitCardListView>> addCardProvider;

  public AddCardActivityModule_MembersInjector(
      Provider<DebitCardListPresenter<DebitCardListView>> addCardProvider) {
    this.addCardProvider = addCardProvider;
  }

  @Override
  public void injectMembers(DebitCardListFragment instance) {
    injectAddCardField(instance, addCardProvider.get());
  }

  /**
   * Static, so a component can call it directly; DebitCardListFragment shares this package, so
   * mPresenter must not be private, and null is stored unchecked.
   */
  public static void injectAddCardField(
      DebitCardListFragment instance,
      DebitCardListPresenter<DebitCardListView> addCardField) {
    instance.mPresenter = addCardField;
  }
}
