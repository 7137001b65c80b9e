/*
 * Starts a new SmsTimer with the fragment's timeout and tick interval, and stores it as the
 * fragment's countDownTimer.
 */
package app.auth.signup.view

class ShowTimerRunnable(val fragment: SignUpFragment) : Runnable {
    override fun run() {
        fragment.countDownTimer = SmsTimer(this, fragment.TIMEOUT, fragment.TICK_INTERVAL).start()
    }
}
