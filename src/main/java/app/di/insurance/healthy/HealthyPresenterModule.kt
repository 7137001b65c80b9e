/*
 * Returns the supplied HealthyPresenterImpl unchanged, exposed under its HealthyPresenter
 * interface type for whoever asks for one.
 */
package app.di.insurance.healthy

import app.di.insurance.healthy.sub.HealthyPresenter
import app.di.insurance.healthy.sub.HealthyPresenterImpl
import app.di.insurance.healthy.sub.HealthyView

class HealthyPresenterModule() {

    fun providePresenter(presenter: HealthyPresenterImpl<HealthyView>): HealthyPresenter<HealthyView> = presenter
}
