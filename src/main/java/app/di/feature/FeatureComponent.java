/*
 * Injector for OthersFragment; its Builder is the factory that creates it for a given fragment.
 */
package app.di.feature;

import app.di.feature.inject.OthersFragment;

import dagger.android.AndroidInjector;

public interface FeatureComponent extends AndroidInjector<OthersFragment> {

  interface Builder extends AndroidInjector.Factory<OthersFragment> {}
}
