/*
 * Exposes a concrete phone-auth presenter through its interface type by returning the same
 * instance.
 */
package app.auth.phone

import app.auth.phone.presenter.PhoneAuthPresenter
import app.auth.phone.presenter.PhoneAuthPresenterImpl
import app.auth.phone.view2.PhoneAuthView

class PhonePresenterFactory {

    fun wrap(presenter: PhoneAuthPresenterImpl<PhoneAuthView>): PhoneAuthPresenter<PhoneAuthView> {
        return presenter
    }
}
