/*
 * Supplies the OthersPresenter interface for OthersView from a concrete OthersPresenterImpl. The
 * presenter is fetched from the provider on each get call and handed to OthersPresenterProvider
 * before it is returned.
 */
package app.di.feature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.profile.others.presenter.OthersPresenter;
import app.profile.others.presenter.OthersPresenterImpl;
import app.di.feature.inject.OthersView;
import javax.inject.Provider;

public final class FeatureModule_ProvideFactory implements Factory<OthersPresenter<OthersView>> {
  private final OthersPresenterProvider module;

  private final Provider<OthersPresenterImpl<OthersView>> presenterProvider;

  public FeatureModule_ProvideFactory(OthersPresenterProvider module, Provider<OthersPresenterImpl<OthersView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public OthersPresenter<OthersView> get() {
    return provideFeature(module, presenterProvider.get());
  }

  public static OthersPresenter<OthersView> provideFeature(OthersPresenterProvider instance,
      OthersPresenterImpl<OthersView> presenter) {
    // Only the side effect of providePresenter matters here. Its result is unused, and the
    // argument itself is returned once the null check passes.
    instance.providePresenter(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
