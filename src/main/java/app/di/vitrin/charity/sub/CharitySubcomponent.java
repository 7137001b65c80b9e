package app.di.vitrin.charity.sub;

import dagger.android.AndroidInjector;

import app.di.evrato.charity.sub.member.CharityTabFragment;

/**
 * Dagger Android injector for one CharityTabFragment; the nested Builder creates it for a given
 * fragment instance.
 */
public interface CharitySubcomponent extends AndroidInjector<CharityTabFragment> {
  interface Builder extends AndroidInjector.Factory<CharityTabFragment> {

  }
}
