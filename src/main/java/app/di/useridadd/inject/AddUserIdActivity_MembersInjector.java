package app.di.useridadd.inject;

import androidx.fragment.app.Fragment;

import app.profile.addid.presenter.AddIdPresenter;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.profile.tabs.user_ids.add.view.AddUserIdActivity;

public final class AddUserIdActivity_MembersInjector implements
    MembersInjector<AddUserIdActivity> {

  /**
   * Plain field write with no null check; the field must stay public because AddUserIdActivity
   * lives in another package.
   */
  public static void injectFragmentInjector(AddUserIdActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  /**
   * Direct assignment; a null presenter is stored as is, and the field must remain public.
   */
  public static void injectPresenter(AddUserIdActivity instance,
      AddIdPresenter<AddUserIdView> presenter) {
    instance.presenter = presenter;
  }
}
