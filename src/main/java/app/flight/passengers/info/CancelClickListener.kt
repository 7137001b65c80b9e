/*
 * Closes the information screen with RESULT_CANCELED and no intent, so the caller receives no
 * passenger back.
 */
package app.flight.passengers.info

import android.app.Activity
import android.view.View
import ir.mimelin.android.ui.evrato.flight.passengers.info.SelectInformationActivity

class CancelClickListener(val activity: SelectInformationActivity)
	: View.OnClickListener {

	override fun onClick(view: View) {
		activity.setResult(Activity.RESULT_CANCELED)
		activity.finish()
	}
}
