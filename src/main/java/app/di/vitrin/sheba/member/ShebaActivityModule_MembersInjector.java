/*
 * Members injector that puts a ShebaListPresenter from shebaProvider into
 * ShebaListFragment.mPresenter, with one provider lookup per injectMembers call.
 */
package app.di.vitrin.sheba.member;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.di.evrato.sheba.member.ShebaListFragment;
import app.di.evrato.sheba.member.ShebaListView;
import app.sheba.presenter.ShebaListPresenter;

public final class ShebaActivityModule_MembersInjector implements MembersInjector<ShebaListFragment> {
  private final Provider<ShebaListPresenter<ShebaListView>> shebaProvider;

  public ShebaActivityModule_MembersInjector(
      Provider<ShebaListPresenter<ShebaListView>> shebaProvider) {
    this.shebaProvider = shebaProvider;
  }

  @Override
  public void injectMembers(ShebaListFragment instance) {
    injectShebaField(instance, shebaProvider.get());
  }

  /**
   * ShebaListFragment is in another package, so mPresenter must be public; null is assigned
   * unchecked.
   */
  public static void injectShebaField(
      ShebaListFragment instance, ShebaListPresenter<ShebaListView> shebaField) {
    instance.mPresenter = shebaField;
  }
}
