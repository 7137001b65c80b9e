/*
 * Injects a WithdrawalActivity with two values. injectMembers fetches a WithdrawalMvpPresenter and
 * a fragment DispatchingAndroidInjector from their providers. It passes each to a static helper
 * that assigns the matching field. The helpers can also be called alone to set one field without
 * the other.
 */
package app.di.wallet.credit.withdrawal.view.component;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import app.withdrawal.presenter.contract.WithdrawalMvpPresenter;
import ir.mimelin.android.ui.profile.tabs.credit.withdrawal.view.WithdrawalActivity;
import javax.inject.Provider;

public final class WithdrawalViewActivityInjector implements dagger.MembersInjector<WithdrawalActivity> {
  /**
   * Read once per injectMembers call; the constructor only stores the provider.
   */
  private final Provider<WithdrawalMvpPresenter<WithdrawalMvpView>> presenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public WithdrawalViewActivityInjector(Provider<WithdrawalMvpPresenter<WithdrawalMvpView>> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.presenterProvider = presenterProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  @Override
  public void injectMembers(WithdrawalActivity instance) {
    // The presenter is requested and stored first. If its provider throws, the fragment injector
    // field keeps its earlier value.
    injectTabsInjector(instance, presenterProvider.get());
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  /**
   * WithdrawalActivity is in a different package, so mPresenter must be public; null is stored as
   * is.
   */
  public static void injectTabsInjector(WithdrawalActivity instance, WithdrawalMvpPresenter<WithdrawalMvpView> presenter) {
    instance.mPresenter = presenter;
  }

  /**
   * Writes fragmentDispatchingAndroidInjector, which must likewise stay public; any previous value
   * is replaced.
   */
  public static void injectFragmentInjector(WithdrawalActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;

  }

}
