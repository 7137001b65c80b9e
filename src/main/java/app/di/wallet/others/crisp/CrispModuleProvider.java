/*
 * Provides DeviceMvpPresenter for ProfileDetailsView from a DevicePresenter. provideCrispHolder
 * passes it to the DevicePresenterFactory module, checks that it is not null, and returns that
 * object cast to the interface.
 */
package app.di.wallet.others.crisp;

public final class CrispModuleProvider implements dagger.internal.Factory<DeviceMvpPresenter<ProfileDetailsView>> {
  private final DevicePresenterFactory module;

  private final javax.inject.Provider<DevicePresenter<ProfileDetailsView>> presenterProvider;

  public CrispModuleProvider(DevicePresenterFactory module, javax.inject.Provider<DevicePresenter<ProfileDetailsView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DeviceMvpPresenter<ProfileDetailsView> get() {
    // Asks the provider on every call; this class keeps no instance of its own.
    return provideCrispHolder(module, presenterProvider.get());
  }

  public static DeviceMvpPresenter<ProfileDetailsView> provideCrispHolder(DevicePresenterFactory module, DevicePresenter<ProfileDetailsView> delegate) {
    module.providePresenter(delegate);
    dagger.internal.Preconditions.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
    return (DeviceMvpPresenter<ProfileDetailsView>) delegate;
  }
}
