/*
 * Supplies the PassengerRow sent under the "info" extra of the activity's intent. A missing intent
 * or extra, or a value of another type, yields null through the safe cast.
 */
package app.flight.passengers.info

import ir.mimelin.android.ui.evrato.flight.passengers.PassengersInformationFragment
import ir.mimelin.android.ui.evrato.flight.passengers.info.SelectInformationActivity

class PassengerInfoExtraProvider(val activity: SelectInformationActivity)
	: (() -> PassengersInformationFragment.PassengerRow?) {

	override fun invoke(): PassengersInformationFragment.PassengerRow? {
		val intent = activity.intent?.getSerializableExtra("info")
		return intent as? PassengersInformationFragment.PassengerRow
	}
}
