/*
 * Click listener that opens a fixed help URL through the activity's openUrl, passing true as its
 * flag.
 */
package app.di.evrato.sheba.sub.member

import android.view.View
import ir.mimelin.android.ui.vitrin.cards.sheba.add.view.AddShebaActivity

internal class ShebaHelpClickListener(private val activity: AddShebaActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.openUrl("https://app.example/sheba", true)
    }
}
