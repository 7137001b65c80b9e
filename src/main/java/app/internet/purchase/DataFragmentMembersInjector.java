/*
 * Writes a PurchasePresenter into PurchaseFragment.mPresenter, asking the provider once per
 * injected fragment, so whether fragments share a presenter depends on that provider.
 */
package app.internet.purchase;

import app.purchase.presenter.PurchasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataFragmentMembersInjector implements MembersInjector<PurchaseFragment> {
  private final Provider<PurchasePresenter<PackageView>> presenterProvider;

  public DataFragmentMembersInjector(
          Provider<PurchasePresenter<PackageView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PurchaseFragment instance) {
    injectAdapter(instance, presenterProvider.get());
  }

  /**
   * Assigns whatever it receives, null included.
   */
  public static void injectAdapter(PurchaseFragment instance,
                                   PurchasePresenter<PackageView> presenterProvider) {
    instance.mPresenter = presenterProvider;
  }
}
