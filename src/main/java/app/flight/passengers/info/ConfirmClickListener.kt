/*
 * On confirm, validates the passenger form; an invalid form leaves the screen open. A valid form
 * returns the edited passenger and its list position to the caller as RESULT_OK extras, then
 * finishes the screen.
 */
package app.flight.passengers.info

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.util.Logger
import ir.mimelin.android.ui.evrato.flight.passengers.info.SelectInformationActivity

class ConfirmClickListener(val activity: SelectInformationActivity)
	: View.OnClickListener {

	override fun onClick(view: View) {
		if (activity.passengerInfoView.validate()) {
			// The type is taken from the row passed in, or is an empty string without one.
			activity.passenger?.passengerType = activity.passengerRow?.type ?: ""
			val bundle = Bundle()
			// passenger must be set by now; a null value throws here.
			bundle.putSerializable("passenger", activity.passenger!!)
			bundle.putInt("position", activity.position)
			Logger.log("BaseActivity" + " , " + "passenger = ${activity.passenger}")
			Logger.log("BaseActivity" + " , " + "position = ${activity.position}")

			val intent = Intent()
			intent.putExtras(bundle)

			activity.setResult(Activity.RESULT_OK, intent)
			activity.finish()
		}
	}
}
