package app.di.wallet.others.crisp;

public final class CrispModuleProvider implements d.b.c_2<DeviceMvpPresenter<ProfileDetailsView>> {
  /**
   * After the module call, returns the same delegate instance, typed as DeviceMvpPresenter.
   */
  public static DeviceMvpPresenter<ProfileDetailsView> provideCrispHolder(DevicePresenterFactory module, DevicePresenter<ProfileDetailsView> delegate) {
    module.providePresenter(delegate);
    d.b.f_2.a(delegate, "Cannot return null from a non-@Nullable @Provides method");
    return (DeviceMvpPresenter<ProfileDetailsView>) delegate;
  }
}
