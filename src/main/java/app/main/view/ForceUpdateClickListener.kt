/*
 * Sends every click, whatever the view, to ForceUpdateActivity.openStore.
 */
package app.main.view

import android.view.View
import ir.mimelin.android.ui.main.view.ForceUpdateActivity

class ForceUpdateClickListener(private val activity: ForceUpdateActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.openStore()
    }
}
