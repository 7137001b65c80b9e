/*
 * Holds an EvratoPresenter Provider; injectMembers calls get() and passes the result to the static
 * injectAdapter, which writes EvratoFragment.presenter.
 */
package app.evrato.home;

import app.evrato.presenter.EvratoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter on each EvratoFragment. A separate get() runs for every fragment injected.
 */
public final class ProviderMembersInjector implements MembersInjector<EvratoFragment> {
  private final Provider<EvratoPresenter<EvratoView>> presenterProvider;

  public ProviderMembersInjector(
          Provider<EvratoPresenter<EvratoView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(EvratoFragment instance) {
    injectAdapter(instance, presenterProvider.get());
  }

  /**
   * Usable without an injector instance; it replaces whatever presenter the fragment held.
   */
  public static void injectAdapter(EvratoFragment instance,
                                   EvratoPresenter<EvratoView> presenterProvider) {
    instance.presenter = presenterProvider;
  }
}
