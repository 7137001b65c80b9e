// Stand-in for dagger-android-support's dagger.android.support.AndroidSupportInjection on AndroidX
// (the served 2.22.1 is built on the old support library).
package dagger.android.support;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public final class AndroidSupportInjection {
    private AndroidSupportInjection() {
    }

    /**
     * Injects fragment with the injector of the nearest parent fragment, else the activity, else the
     * application, that is a HasSupportFragmentInjector.
     */
    public static void inject(Fragment fragment) {
        HasSupportFragmentInjector owner = findOwner(fragment);
        // A null injector fails here with a bare NullPointerException, while dagger-android checks
        // for it and names the owner class in the message.
        owner.supportFragmentInjector().inject(fragment);
    }

    private static HasSupportFragmentInjector findOwner(Fragment fragment) {
        for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof HasSupportFragmentInjector) return (HasSupportFragmentInjector) parent;
        }
        Activity activity = fragment.getActivity();
        if (activity instanceof HasSupportFragmentInjector) return (HasSupportFragmentInjector) activity;
        if (activity != null && activity.getApplication() instanceof HasSupportFragmentInjector) {
            return (HasSupportFragmentInjector) activity.getApplication();
        }
        throw new IllegalArgumentException("No injector was found for " + fragment.getClass().getCanonicalName());
    }
}
