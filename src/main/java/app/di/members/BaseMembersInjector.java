/*
 * Fills the two dispatching-injector fields of a Base instance. injectMembers takes one value from
 * each provider and hands it to the matching static setter, which assigns the field.
 */
package app.di.members;

import android.app.Activity;
import android.app.Service;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.Base;

import javax.inject.Provider;

/**
 * Writes the injected dispatchers straight into Base's fields; the static setters do it with a
 * value in hand.
 */
public final class BaseMembersInjector implements MembersInjector<Base> {
    private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

    private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

    public BaseMembersInjector(Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
                               Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider) {
        this.activityInjectorProvider = activityInjectorProvider;
        this.serviceInjectorProvider = serviceInjectorProvider;
    }

    @Override
    public void injectMembers(Base instance) {
        // The activity injector is assigned first, then the service injector. Each provider's get
        // runs here, at injection time, not when the injector is constructed.
        injectActivities(instance, activityInjectorProvider.get());
        injectServices(instance, serviceInjectorProvider.get());
    }

    /**
     * Assigns without any null check, so a null argument leaves the field null.
     */
    public static void injectActivities(Base instance, DispatchingAndroidInjector<Activity> activityInjector) {
        instance.activityInjector = activityInjector;
    }

    public static void injectServices(Base instance, DispatchingAndroidInjector<Service> serviceInjector) {
        instance.dispatchingServiceInjector = serviceInjector;
    }
}
