/*
 * Switches the form to a card the user owns. It sets ownsTheCard on the activity, swaps the two
 * radio thumbs and slides the origin-detail section into view.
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

class OriginCardClickListener(private val activity: AddCardActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Returns early so repeated taps don't replay the transition or refill the name.
        if (activity.ownsTheCard) return
        activity.ownsTheCard = true

        // Fills the prefilled owner name only into an empty field, so typed text is never
        // replaced.
        if (activity.findViewById<EditText>(R.id.etOwnerName).text.toString() == "")
            activity.findViewById<EditText>(R.id.etOwnerName).setText(activity.ownerName)

        activity.findViewById<RadioThumb>(R.id.radio_origin_card).setChecked(true)
        activity.findViewById<RadioThumb>(R.id.radio_dest_card).setChecked(false)


        val transition = Slide()
        // Must come before the visibility change so the transition captures it and animates the
        // reveal.
        TransitionManager.beginDelayedTransition(activity.findViewById<LinearLayout>(R.id.root), transition)
        activity.findViewById<RelativeLayout>(R.id.rlOriginDetail).visibility = View.VISIBLE
    }
}
