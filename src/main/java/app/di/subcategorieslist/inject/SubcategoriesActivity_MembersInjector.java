package app.di.subcategorieslist.inject;

import androidx.fragment.app.Fragment;

import app.subcategories.mvp.presenter.SubcategoriesMvpPresenter;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.view.SubcategoriesActivity;

public final class SubcategoriesActivity_MembersInjector implements
    MembersInjector<SubcategoriesActivity> {

  /**
   * Plain field write with no null check; the field must stay public because SubcategoriesActivity
   * lives in another package.
   */
  public static void injectFragmentInjector(SubcategoriesActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  /**
   * Direct assignment; a null presenter is stored unchanged, and this field must also remain
   * public.
   */
  public static void injectPresenter(SubcategoriesActivity instance,
      SubcategoriesMvpPresenter<SubcategoriesListItem> presenter) {
    instance.mPresenter = presenter;
  }
}
