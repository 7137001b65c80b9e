package app.di.vitrin.main;

import dagger.android.AndroidInjector;

import app.fentelio.view.PhoneBillFragment;

/**
 * Injector for one PhoneBillFragment; Builder's create receives that fragment.
 */
public interface MainSubcomponent extends AndroidInjector<PhoneBillFragment> {
  interface Builder extends AndroidInjector.Factory<PhoneBillFragment> {

  }
}
