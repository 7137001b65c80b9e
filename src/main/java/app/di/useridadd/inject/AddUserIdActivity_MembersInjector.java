/*
 * Fills an AddUserIdActivity's fragment dispatching injector and its AddIdPresenter for
 * AddUserIdView. The providers are stored at construction and queried only in injectMembers,
 * fragment injector first, then presenter.
 */
package app.di.useridadd.inject;

import androidx.fragment.app.Fragment;

import app.profile.addid.presenter.AddIdPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.profile.tabs.user_ids.add.view.AddUserIdActivity;

public final class AddUserIdActivity_MembersInjector implements
    MembersInjector<AddUserIdActivity> {
  private final Provider<AddIdPresenter<AddUserIdView>> presenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public AddUserIdActivity_MembersInjector(Provider<AddIdPresenter<AddUserIdView>> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.presenterProvider = presenterProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  @Override
  public void injectMembers(AddUserIdActivity instance) {
    // A second call repeats both lookups and overwrites both fields. Nothing here guards against
    // null.
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectFragmentInjector(AddUserIdActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    // The activity is in another package, so this field and mPresenter must be public for these
    // writes to compile.
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;
  }

  public static void injectPresenter(AddUserIdActivity instance,
      AddIdPresenter<AddUserIdView> presenter) {
    instance.mPresenter = presenter;
  }
}
