package app.di.vitrin.sheba;

import dagger.android.AndroidInjector;

import app.di.evrato.sheba.member.ShebaListFragment;

/**
 * Dagger Android injector for one ShebaListFragment; the nested Builder creates it for a given
 * fragment.
 */
public interface ShebaSubcomponent extends AndroidInjector<ShebaListFragment> {
  interface Builder extends AndroidInjector.Factory<ShebaListFragment> {

  }
}
