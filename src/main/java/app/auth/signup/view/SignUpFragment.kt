/*
 * Verification-code screen of signup. It reads the signup request and a manual-entry flag from its
 * arguments, shows a countdown, and wires its buttons to listener classes that call back into its
 * presenter and timer methods. The timer UI cycles: startCountdown shows the timer, SmsTimer's
 * first finish shows the resend button, a resend shows a notice and, with manual entry on,
 * restarts the countdown, and a later finish shows the send-SMS option. The fields isDestroyed,
 * isSecondTime, isFinished and remainingMillis are public so the timer and runnables can read and
 * write them.
 */
package app.auth.signup.view

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.transition.Slide
import androidx.transition.TransitionManager
import app.api.request.ServerSignUpRequest
import app.auth.signup.presenter.SignUpPresenter
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.R
import ir.mimelin.android.ui.auth.AuthActivity
import ir.mimelin.android.ui.main.view.MainActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_verify.*
import org.jetbrains.anko.intentFor

class SignUpFragment : BaseFragment(), SignUpView {

    companion object Factory {

        /**
         * New Instance
         */
        fun newInstance(signUpRequest: ServerSignUpRequest, manualEnable: Boolean): SignUpFragment {

            // Both values go into the arguments Bundle, which the framework keeps across fragment
            // recreation; onCreate reads them back under the same keys.
            val args = Bundle()
            args.putSerializable("extra_request_model", signUpRequest)
            args.putSerializable("extra_manual_enable", manualEnable)
            val fragment = SignUpFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onCreate from the arguments; reading it before then throws, as it is lateinit.
     */
    lateinit var signUpRequest: ServerSignUpRequest
    var countDownTimer: CountDownTimer? = null

    @Inject
    lateinit var presenter: SignUpPresenter<SignUpView>

    /**
     * Set in onDestroy; SmsTimer checks it on each tick and cancels itself once it is true.
     */
    var isDestroyed: Boolean = false
    /**
     * False until the first countdown finishes; SmsTimer uses it to choose between showing the
     * resend button on the first finish and the send-SMS option after that.
     */
    var isSecondTime = false
    var isFinished: Boolean = false
    var manualEnable: Boolean = true

    /**
     * Countdown length given to SmsTimer, and the value that remainingMillis is reset to after a
     * first finish or a resend.
     */
    val TIMEOUT: Long = 60000 // in milliseconds
    val TICK_INTERVAL = 1000.toLong()
    /**
     * Overwritten by SmsTimer on every tick with the milliseconds left.
     */
    var remainingMillis = TIMEOUT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the request argument is missing, so the fragment has to be created
        // through newInstance.
        signUpRequest = arguments?.getSerializable("extra_request_model") as ServerSignUpRequest
        // getBoolean yields false for a missing key, which would put the screen into its go-back
        // mode.
        manualEnable = arguments?.getBoolean("extra_manual_enable") as Boolean
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_verify, container, false)
    }

    override fun onDestroy() {
        // SmsTimer.onTick reads this flag and cancels the timer once it is set.
        isDestroyed = true
        super.onDestroy()
    }

    override fun onDestroyView() {
        presenter.hideLoading()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Go back with phone
     */
    fun goBackWithPhone(phone: String) {
        (baseActivity as AuthActivity).showPhoneFragment(phone)
    }


    /**
     * Init view
     */
    override fun setUp(view: View) {
        // Shows the explanation text with the phone number the code was sent to.
        tvExplains.setMainText(getString(R.string.verification_code_sent, signUpRequest.phone))

        // With manual entry off, the submit button is relabelled, and VerifyClickListener then
        // returns to the phone screen instead of verifying.
        if (!manualEnable) {
            btnSubmit.text = getString(R.string.enter_again)
        }
        setClickListeners()
        // Starts the first countdown; when it finishes, SmsTimer reveals the resend button.
        startCountdown()
        presenter.showRetry()
    }


    /**
     * Set listeners
     */
    fun setClickListeners() {
        // Each listener holds this fragment and reads its presenter and signUpRequest at click
        // time.
        btnSubmit.setOnClickListener(VerifyClickListener(this))
        btnResendSMS.setOnClickListener(ResendClickListener(this))
        btnSendSMS.setOnClickListener(SendSmsClickListener(this))
    }


    /**
     * Show send sms button
     */
    fun showSendSmsButton() {
        // Used after a later countdown finish: hides resend and the timer and offers sending an
        // SMS from the device instead.
        TransitionManager.beginDelayedTransition(llTimerContainer, Slide(Gravity.BOTTOM))
        btnResendSMS.visibility = View.GONE
        tvTimer.visibility = View.GONE
        tvDontReceiveSMS.visibility = View.VISIBLE
        btnSendSMS.visibility = View.VISIBLE
    }

    /**
     * Start countdown
     */
    fun startCountdown() {
        // The transition is begun first, so each visibility change below animates as a bottom
        // slide inside llTimerContainer.
        TransitionManager.beginDelayedTransition(llTimerContainer, Slide(Gravity.BOTTOM))
        tvTimer.visibility = View.VISIBLE
        tvSMSSentAgain.visibility = View.GONE
        btnResendSMS.visibility = View.GONE
        tvDontReceiveSMS.visibility = View.GONE
        btnSendSMS.visibility = View.GONE
        // The timer is started from a posted runnable, so it begins on a later pass of the current
        // thread's looper, after these visibility changes.
        Handler().post(ShowTimerRunnable(this))
    }


    /**
     * Show sms sent again
     */
    override fun showSmsSentAgain() {
        TransitionManager.beginDelayedTransition(llTimerContainer, Slide(Gravity.BOTTOM))
        tvSMSSentAgain.visibility = View.VISIBLE
        btnResendSMS.visibility = View.GONE
        // Reset to the full TIMEOUT to match the fresh countdown that ResendRunnable starts.
        remainingMillis = TIMEOUT
        if (manualEnable) {
            // Only with manual entry enabled: after 3000 ms the notice is hidden and a new 60000
            // ms countdown starts; otherwise the notice stays and no timer restarts.
            Handler().postDelayed(ResendRunnable(this), 3000)
        }
    }

    /**
     * On sign up success
     */
    override fun onSignUpSuccess() {
        // Either opens MainActivity with NEW_TASK and CLEAR_TASK, which replaces the existing
        // task's back stack, or just finishes the hosting activity.
        if ((baseActivity as AuthActivity).openMainActivityAfterLogin) {
            val intent = requireActivity().intentFor<MainActivity>()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        } else
            baseActivity?.finish()
    }

}
