/*
 * Exposes the concrete presenter under its interface type, returning the same instance.
 */
package app.di.insurance.dana.current

class CurrentInsurancesPresenterFactory {
    fun providePresenter(presenter: CurrentInsurancesPresenterImpl<CurrentInsurancesView>):
            CurrentInsurancesPresenter<CurrentInsurancesView> = presenter
}
