package app.di.wallet.credit.withdrawal.view.component;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import app.withdrawal.presenter.contract.WithdrawalMvpPresenter;
import ir.mimelin.android.ui.profile.tabs.credit.withdrawal.view.WithdrawalActivity;

public final class WithdrawalViewActivityInjector implements dagger.MembersInjector<WithdrawalActivity> {

  /**
   * WithdrawalActivity is in a different package, so presenter must be public; null is stored as
   * is.
   */
  public static void injectTabsInjector(WithdrawalActivity instance, WithdrawalMvpPresenter<WithdrawalMvpView> presenter) {
    instance.presenter = presenter;
  }

  /**
   * Writes fragmentInjector, which must likewise stay public; any previous value is replaced.
   */
  public static void injectFragmentInjector(WithdrawalActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;

  }

}
