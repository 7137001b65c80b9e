/*
 * Countdown that drives the verification screen's timer text, reaching the fragment through the
 * ShowTimerRunnable that created it. Each tick writes the remaining time as minutes and seconds
 * and records it in remainingMillis. On finish it shows the resend button the first time and the
 * send-SMS option after that, using the fragment's isSecondTime flag.
 */
package app.auth.signup.view

import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import androidx.transition.Slide
import androidx.transition.TransitionManager
import app.util.Logger
import ir.mimelin.android.R
import kotlinx.android.synthetic.main.fragment_verify.*

class SmsTimer(val fragment: ShowTimerRunnable, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {


    override fun onTick(millisUntilFinished: Long) {
        // Stops ticking once the fragment has been destroyed.
        if (fragment.fragment.isDestroyed) {
            cancel()
        } else {
            // The tick is skipped if tvTimer is null, as when the fragment's view no longer
            // exists.
            fragment.fragment.tvTimer ?: return
            // Example: 59500 ms gives 59 seconds, so minutesLeft is 0 and secondsLeft is 59,
            // padded to "00" and "59" for the R.string.sec format.
            val seconds = (millisUntilFinished / 1000).toInt()
            val secondsLeft = (seconds % 60)
            val minutesLeft = seconds / 60
            fragment.fragment.tvTimer.text =
                    fragment.fragment.getString(R.string.sec, if (minutesLeft < 10) "0$minutesLeft" else minutesLeft.toString(), if (secondsLeft < 10) "0$secondsLeft" else secondsLeft.toString())
            fragment.fragment.remainingMillis = millisUntilFinished

        }
    }

    override fun onFinish() {
        // Without a view there are no widgets to update, so the finish is ignored.
        if (fragment.fragment.view == null)
            return
        Logger.log("BaseFragment, onFinish. isSecondTime=" + fragment.fragment.isSecondTime + ", isFinish=" + fragment.fragment.isFinished)

        // A later finish marks the flow finished and switches to the send-SMS option.
        if (fragment.fragment.isSecondTime) {
            fragment.fragment.isFinished = true
            fragment.fragment.showSendSmsButton()
        } else {
            // On the first finish the flag is set so the next finish takes the other branch, and
            // only the resend button is shown.
            fragment.fragment.isSecondTime = true
            fragment.fragment.remainingMillis = fragment.fragment.TIMEOUT
            TransitionManager.beginDelayedTransition(fragment.fragment.llTimerContainer, Slide(Gravity.BOTTOM))
            fragment.fragment.btnResendSMS.visibility = View.VISIBLE
            fragment.fragment.tvTimer.visibility = View.GONE
            fragment.fragment.tvSMSSentAgain.visibility = View.GONE
            fragment.fragment.tvDontReceiveSMS.visibility = View.GONE
            fragment.fragment.btnSendSMS.visibility = View.GONE
        }


    }
}
