package app.di.vitrin.main;

import dagger.android.AndroidInjector;

import app.fentelio.view.FenteLioFragment;

/**
 * Injector for one FenteLioFragment; Builder's create receives that fragment.
 */
public interface MainSubcomponent extends AndroidInjector<FenteLioFragment> {
  interface Builder extends AndroidInjector.Factory<FenteLioFragment> {

  }
}
