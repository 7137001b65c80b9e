/*
 * Fills a NumbersActivity's fragment dispatching injector and its presenter, which is typed as
 * AddNumberPresenterContract over NumbersView. Both come from providers fixed at construction and
 * are resolved only inside injectMembers, fragment injector first.
 */
package app.di.numbers;

import androidx.fragment.app.Fragment;

import app.profile.numbers.add.presenter.AddNumberPresenterContract;

import dagger.MembersInjector;
import javax.inject.Provider;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.profile.tabs.others.numbers.view.NumbersActivity;

public final class NumbersActivity_MembersInjector implements MembersInjector<NumbersActivity> {
  private final Provider<AddNumberPresenterContract<NumbersView>> presenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public NumbersActivity_MembersInjector(Provider<AddNumberPresenterContract<NumbersView>> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.presenterProvider = presenterProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  @Override
  public void injectMembers(NumbersActivity instance) {
    // Each call asks both providers again. Injecting the same activity twice therefore overwrites
    // both fields with whatever the providers return at that time.
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectFragmentInjector(NumbersActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;
  }

  public static void injectPresenter(NumbersActivity instance,
      AddNumberPresenterContract<NumbersView> presenter) {
    // This is written from another package, so mPresenter must be public on the activity.
    instance.mPresenter = presenter;
  }
}
