package app.di.addnumber;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

import favoritenumber.presenter.FavoriteNumberMvpPresenter;

import ir.mimelin.android.ui.profile.tabs.others.numbers.add.view.AddNumberActivity;

public final class AddNumberActivity_MembersInjector implements MembersInjector<AddNumberActivity> {

  /**
   * Plain field write with no null check; the field must stay public because AddNumberActivity
   * lives in another package.
   */
  public static void injectFragmentInjector(AddNumberActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  /**
   * Direct assignment; a null presenter is stored as is, and the field must remain public.
   */
  public static void injectPresenter(AddNumberActivity instance,
      FavoriteNumberMvpPresenter<AddNumberView> presenter) {
    instance.presenter = presenter;
  }
}
