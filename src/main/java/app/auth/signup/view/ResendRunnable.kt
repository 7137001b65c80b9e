/*
 * Posted with a 3000 ms delay by showSmsSentAgain when manual entry is enabled; it hides the
 * sms-sent-again notice with a slide transition and restarts the countdown.
 */
package app.auth.signup.view

import android.view.Gravity
import android.view.View
import androidx.transition.Slide
import androidx.transition.TransitionManager
import kotlinx.android.synthetic.main.fragment_verify.*

class ResendRunnable(val fragment: SignUpFragment) : Runnable {
    override fun run() {
        TransitionManager.beginDelayedTransition(fragment.llTimerContainer, Slide(Gravity.BOTTOM))
        fragment.tvSMSSentAgain.visibility = View.GONE
        fragment.startCountdown()
    }
}
