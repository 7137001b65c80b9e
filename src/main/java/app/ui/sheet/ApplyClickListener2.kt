/*
 * Handles a click on a FilterDialog's apply control: it builds a map from the dialog's filter
 * state and from the server values of every checked model, dismisses the dialog, then hands the
 * map to the dialog's listener.
 */
package app.ui.sheet

import android.view.View
import java.util.HashMap

class ApplyClickListener2(private val host: FilterDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val filterMap = HashMap<String, Boolean>()
        // every state but 1 sets "successOnly", which is true only in state 2
        if (host.getFilterState() != 1) {
            filterMap["successOnly"] = host.getFilterState() == 2
        }
        for (model in host.models) {
            if (model.isChecked) {
                val serverValues = model.mServerValue
                for (serverValue in serverValues) {
                    // Only checked models reach this line, so every entry written here is true. A
                    // server value shared by two checked models still ends up as a single key.
                    filterMap[serverValue] = model.isChecked
                }
            }
        }
        host.dismiss()
        host.listener?.onFilterChanged(filterMap)
    }

}
