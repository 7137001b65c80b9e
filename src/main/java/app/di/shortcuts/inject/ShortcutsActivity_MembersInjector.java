package app.di.shortcuts.inject;

import androidx.fragment.app.Fragment;

import app.profile.shortcuts.presenter.ShortcutsPresenter;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.profile.tabs.others.shortcuts.view.ShortcutsActivity;

public final class ShortcutsActivity_MembersInjector implements
    MembersInjector<ShortcutsActivity> {

  /**
   * Plain field write with no null check; the field must stay public because ShortcutsActivity
   * lives in another package.
   */
  public static void injectFragmentInjector(ShortcutsActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  /**
   * Direct assignment; a null presenter is stored as is, and the field must remain public.
   */
  public static void injectPresenter(ShortcutsActivity instance,
      ShortcutsPresenter<ShortcutsView> presenter) {
    instance.presenter = presenter;
  }
}
