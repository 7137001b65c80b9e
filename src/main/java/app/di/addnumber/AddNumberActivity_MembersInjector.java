/*
 * Fills the two injectable fields of an AddNumberActivity: the fragment dispatching injector and
 * the favorite-number presenter typed to AddNumberView. Both values come from providers kept since
 * construction, and they are fetched only when injectMembers runs, in a fixed order.
 */
package app.di.addnumber;

import androidx.fragment.app.Fragment;

import app.di.addnumber.inject.AddNumberView;

import dagger.MembersInjector;
import javax.inject.Provider;

import dagger.android.DispatchingAndroidInjector;

import favoritenumber.presenter.FavoriteNumberMvpPresenter;

import ir.mimelin.android.ui.profile.tabs.others.numbers.add.view.AddNumberActivity;

public final class AddNumberActivity_MembersInjector implements MembersInjector<AddNumberActivity> {
  private final Provider<FavoriteNumberMvpPresenter<AddNumberView>> presenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public AddNumberActivity_MembersInjector(Provider<FavoriteNumberMvpPresenter<AddNumberView>> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.presenterProvider = presenterProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  @Override
  public void injectMembers(AddNumberActivity instance) {
    // The fragment injector is fetched and assigned before the presenter provider is asked. Each
    // injectMembers call asks both providers again, so a repeated call reassigns both fields.
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectFragmentInjector(AddNumberActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    // The activity is in another package, so this field must be public for the direct write to
    // compile. A null value is stored as is.
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;
  }

  public static void injectPresenter(AddNumberActivity instance,
      FavoriteNumberMvpPresenter<AddNumberView> presenter) {
    instance.mPresenter = presenter;
  }
}
