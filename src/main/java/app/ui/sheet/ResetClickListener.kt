/*
 * Only dismisses the AirlineFilterSheet; no filter value is reset or reported.
 */
package app.ui.sheet

import android.view.View

class ResetClickListener(private val owner: AirlineFilterSheet) : View.OnClickListener {
    override fun onClick(view: View?) {
        this.owner.dismiss()
    }
}
