/*
 * Exposes a DevicePresenter as its DeviceMvpPresenter interface and returns the same instance.
 */
package app.di.wallet.others.crisp

class DevicePresenterFactory {
    fun providePresenter(presenter: DevicePresenter<ProfileDetailsView>)
            : DeviceMvpPresenter<ProfileDetailsView> {
        return presenter
    }
}
