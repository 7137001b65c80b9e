package app.di.members;

import android.app.Activity;
import android.app.Service;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.Base;

/**
 * Static setters that write injected dispatchers straight into Base's fields. The class holds no
 * state of its own.
 */
public final class BaseMembersInjector implements MembersInjector<Base> {
    public static void injectActivities(Base instance, DispatchingAndroidInjector<Activity> activityInjector) {
        instance.activityInjector = activityInjector;
    }

    public static void injectServices(Base instance, DispatchingAndroidInjector<Service> serviceInjector) {
        instance.serviceInjector = serviceInjector;
    }
}
