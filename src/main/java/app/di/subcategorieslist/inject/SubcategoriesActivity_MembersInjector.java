/*
 * Fills a SubcategoriesActivity's fragment dispatching injector and its SubcategoriesMvpPresenter
 * over SubcategoriesListItem. Both are resolved from providers only inside injectMembers, fragment
 * injector first, so constructing this class builds neither.
 */
package app.di.subcategorieslist.inject;

import androidx.fragment.app.Fragment;

import app.subcategories.mvp.presenter.SubcategoriesMvpPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.view.SubcategoriesActivity;

public final class SubcategoriesActivity_MembersInjector implements
    MembersInjector<SubcategoriesActivity> {
  private final Provider<SubcategoriesMvpPresenter<SubcategoriesListItem>> presenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public SubcategoriesActivity_MembersInjector(Provider<SubcategoriesMvpPresenter<SubcategoriesListItem>> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.presenterProvider = presenterProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  @Override
  public void injectMembers(SubcategoriesActivity instance) {
    // Each call fetches from both providers again and overwrites the fields, with no null check on
    // either value.
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectFragmentInjector(SubcategoriesActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    // Unlike in the AddNumberActivity and ShortcutsActivity injectors, the target field here is
    // named fragmentInjector. It must be public, since it is written from another package, and a
    // rename on the activity must be matched here.
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectPresenter(SubcategoriesActivity instance,
      SubcategoriesMvpPresenter<SubcategoriesListItem> presenter) {
    instance.mPresenter = presenter;
  }
}
