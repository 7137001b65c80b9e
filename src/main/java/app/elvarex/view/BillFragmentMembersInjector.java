package app.elvarex.view;

import app.elvarex.presenter.ElvaRexMvpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter on each ElvaRexFragment. A separate get() runs for every fragment
 * injected.
 */
public final class BillFragmentMembersInjector implements MembersInjector<ElvaRexFragment> {
  private final Provider<ElvaRexMvpPresenter<NumberListCallback>> presenterProvider;

  public BillFragmentMembersInjector(
          Provider<ElvaRexMvpPresenter<NumberListCallback>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ElvaRexFragment instance) {
    injectAdapter(instance, presenterProvider.get());
  }

  /**
   * Static, so a presenter can be assigned without constructing this injector.
   */
  public static void injectAdapter(ElvaRexFragment instance,
                                   ElvaRexMvpPresenter<NumberListCallback> presenterProvider) {
    instance.mPresenter = presenterProvider;
  }
}
