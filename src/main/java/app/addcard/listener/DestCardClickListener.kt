/*
 * Switches the form to a card the user does not own. It clears ownsTheCard on the activity, swaps
 * the two radio thumbs and slides the origin-detail section out of view.
 */
package app.addcard.listener

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.transition.Slide
import androidx.transition.TransitionManager
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.cards.cards.add.view.AddCardActivity
import ir.mimelin.android.widget.RadioThumb

class DestCardClickListener(private val activity: AddCardActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Returns early so repeated taps don't replay the transition or touch the name field.
        if (!activity.ownsTheCard) return
        activity.ownsTheCard = false

        // Clears the name only if it still equals the prefilled owner name, so a name the user
        // typed is kept.
        if (activity.findViewById<EditText>(R.id.etOwnerName).text.toString() == activity.ownerName) {
            activity.findViewById<EditText>(R.id.etOwnerName).setText("")
        }

        activity.findViewById<RadioThumb>(R.id.radio_origin_card).setChecked(false)
        activity.findViewById<RadioThumb>(R.id.radio_dest_card).setChecked(true)

        val transition = Slide()
        // Must come before the visibility change so the transition captures it and animates the
        // hide.
        TransitionManager.beginDelayedTransition(activity.findViewById<LinearLayout>(R.id.root), transition)
        activity.findViewById<RelativeLayout>(R.id.rlOriginDetail).visibility = View.GONE

    }
}
