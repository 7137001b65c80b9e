/*
 * Injects an AddCreditActivity. injectMembers reads one presenter and one fragment injector from
 * their providers, and a static helper writes each into its field.
 */
package app.credit.addcredit.view;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.profile.tabs.credit.addcredit.AddCreditActivity;
import javax.inject.Provider;

public final class AddCreditActivityInjector implements dagger.MembersInjector<AddCreditActivity> {
  private final Provider<AddCreditMvpPresenter<AddCreditMvpView>> presenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public AddCreditActivityInjector(Provider<AddCreditMvpPresenter<AddCreditMvpView>> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.presenterProvider = presenterProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  @Override
  public void injectMembers(AddCreditActivity instance) {
    injectTabsInjector(instance, presenterProvider.get());
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  /**
   * Assigns mPresenter directly with no null check. A null presenter is stored as is, and any
   * earlier value is replaced.
   */
  public static void injectTabsInjector(AddCreditActivity instance, AddCreditMvpPresenter<AddCreditMvpView> presenter) {
    instance.mPresenter = presenter;
  }

  /**
   * Sets fragmentDispatchingAndroidInjector the same way, overwriting whatever the activity held
   * before, null included.
   */
  public static void injectFragmentInjector(AddCreditActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;

  }
}
