/*
 * On click, asks the passenger view's listener for a birth date picker, if one is set.
 */
package app.widget.listeners

import android.view.View
import ir.mimelin.android.widget.PassengerInformationView

class PassengerInformationClickListener(val view: PassengerInformationView): View.OnClickListener{

    override fun onClick(clickedView: View) {
        view.listener?.onBirthDatePickerRequested()
    }

}
