/*
 * Hands back the given PersonalBasePresenter typed as PersonalPresenter, so callers depend only on
 * the interface.
 */
package app.di.insurance.personal

import app.vehicle.di.activity.PersonalBasePresenter
import app.vehicle.di.activity.PersonalIntroductionView
import app.vehicle.di.activity.PersonalPresenter

class PersonalPresenterFactory {

    fun providePresenter(presenter: PersonalBasePresenter<PersonalIntroductionView>): PersonalPresenter<PersonalIntroductionView> {
        return presenter
    }

}
