/*
 * Treats a click on its view as the back action of the shortcuts screen and passes it to the
 * activity's onBackPressed.
 */
package app.di.shortcuts.inject

import android.view.View
import ir.mimelin.android.ui.profile.tabs.others.shortcuts.view.ShortcutsActivity

class BackClickListener(private val activity: ShortcutsActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.onBackPressed()
    }

}
