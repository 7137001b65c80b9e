/*
 * Reads the "passenger" extra from the activity's launching intent. It yields null when there is
 * no intent, no extra, or a value that isn't a PassengerRequest.
 */
package app.flight.passengers.info

import app.flight.booking.model.PassengerRequest
import ir.mimelin.android.ui.evrato.flight.passengers.info.SelectInformationActivity

class PassengerExtraProvider(val activity: SelectInformationActivity)
	: (() -> PassengerRequest?) {

	override fun invoke(): PassengerRequest? {
		val intent = activity.intent?.getSerializableExtra("passenger")
		return intent as? PassengerRequest
	}
}
