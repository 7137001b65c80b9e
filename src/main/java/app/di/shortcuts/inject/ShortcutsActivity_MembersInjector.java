/*
 * Fills a ShortcutsActivity's fragment dispatching injector and its ShortcutsPresenter for
 * ShortcutsView, both fetched from providers only when injectMembers runs. The static setters let
 * a caller set either field alone with a value already in hand.
 */
package app.di.shortcuts.inject;

import androidx.fragment.app.Fragment;

import app.profile.shortcuts.presenter.ShortcutsPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.profile.tabs.others.shortcuts.view.ShortcutsActivity;

public final class ShortcutsActivity_MembersInjector implements
    MembersInjector<ShortcutsActivity> {
  private final Provider<ShortcutsPresenter<ShortcutsView>> presenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public ShortcutsActivity_MembersInjector(Provider<ShortcutsPresenter<ShortcutsView>> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.presenterProvider = presenterProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  @Override
  public void injectMembers(ShortcutsActivity instance) {
    // The fragment injector is fetched and stored before the presenter provider is queried.
    // Neither value is checked for null.
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectFragmentInjector(ShortcutsActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    // The activity field is assigned from another package, so it must be public.
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;
  }

  public static void injectPresenter(ShortcutsActivity instance,
      ShortcutsPresenter<ShortcutsView> presenter) {
    instance.mPresenter = presenter;
  }
}
