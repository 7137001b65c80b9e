package app.di.vitrin.second;

import dagger.android.AndroidInjector;

import app.di.evrato.second.member.BillServiceFragment;

/**
 * Injector for one BillServiceFragment; Builder's create receives that fragment.
 */
public interface SecondSubcomponent extends AndroidInjector<BillServiceFragment> {
  interface Builder extends AndroidInjector.Factory<BillServiceFragment> {

  }
}
