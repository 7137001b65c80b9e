/*
 * Hands out a fresh builder on each call. The builder insists on a non-null Application, and each
 * build creates a new component around a new AppModule and that Application.
 */
package app.di.component;

import android.app.Application;

import app.di.module.AppModule;

import dagger.internal.Preconditions;

/**
 * Entry of the application graph: Base asks it for a builder, gives it the Application and gets
 * the component that injects Base.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static AppComponent.Builder activityInjectorFactory() {
    return new Builder();
  }

  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder setApplication(Application application) {
      // A null Application fails here at once rather than at build time.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Calling build without setApplication throws IllegalStateException.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new ActivityInjectorComponent(new AppModule(), application);
    }
  }
}
