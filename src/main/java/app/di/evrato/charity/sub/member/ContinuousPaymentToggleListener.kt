/*
 * Switches the charity tab between one-off payment and recurring-payment setup when the continuous
 * payment row is clicked. The switch is toggled first and its new reading picks the branch, so
 * each click flips the layout. The fragment's state becomes 2 with recurring on and 1 with it off.
 */
package app.di.evrato.charity.sub.member

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.google.android.material.button.MaterialButton
import ir.mimelin.android.R
import ir.mimelin.android.widget.ListItemView

class ContinuousPaymentToggleListener(private val fragment: CharityTabFragment) : View.OnClickListener {

    override fun onClick(view: View) {

        fragment.requireView().findViewById<ListItemView>(R.id.livActiveContinuousPayment).toggleSwitch()
        if (fragment.requireView().findViewById<ListItemView>(R.id.livActiveContinuousPayment).isSwitchChecked) {

            // Starting the Slide transition before the visibility changes lets them animate
            // together on the root layout.
            TransitionManager.beginDelayedTransition(fragment.requireView().findViewById<RelativeLayout>(R.id.root), Slide());
            fragment.requireView().findViewById<MaterialButton>(R.id.btnPay).visibility = View.GONE
            fragment.requireView().findViewById<CardView>(R.id.cvActivation).visibility = View.VISIBLE
            fragment.requireView().findViewById<LinearLayout>(R.id.llCheckedContinuousPayment).visibility = View.VISIBLE
            // Turning recurring payment on clears the preset selection; turning it off keeps it.
            fragment.selectedIndex = null
            // Called after selectedIndex is reset so the refresh sees the cleared selection.
            fragment.updateDetailViews()
            fragment.state = 2

        } else {

            TransitionManager.beginDelayedTransition(fragment.requireView().findViewById<RelativeLayout>(R.id.root), Slide());
            fragment.requireView().findViewById<MaterialButton>(R.id.btnPay).visibility = View.VISIBLE
            fragment.requireView().findViewById<CardView>(R.id.cvActivation).visibility = View.GONE
            fragment.requireView().findViewById<LinearLayout>(R.id.llCheckedContinuousPayment).visibility = View.GONE
            fragment.state = 1
        }
    }
}
