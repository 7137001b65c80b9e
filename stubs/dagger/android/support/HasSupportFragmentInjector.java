// Stand-in for dagger-android-support's dagger.android.support.HasSupportFragmentInjector on AndroidX
// (the served 2.22.1 is built on the old support library).
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

/** Provides the AndroidInjector for the androidx Fragments it hosts. */
public interface HasSupportFragmentInjector {
    AndroidInjector<Fragment> supportFragmentInjector();
}
