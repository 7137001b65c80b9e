/*
 * Two-step phone sign-up form. Picking a phone number enables Continue, which validates it and
 * asks the presenter to check it. The reply arrives through setReferrerVisible, which swaps
 * Continue for the password, terms, optional referrer field and Submit. Submit validates and calls
 * login, and onLoginSuccess hands the request to the hosting AuthActivity. Clearing the number or
 * tapping the wrong-number link returns to step one.
 */
package app.auth.phone.view2

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionManager
import app.account.UserPhoneNumber
import app.api.request.ServerSignUpRequest
import app.auth.phone.presenter.PhoneAuthPresenter
import app.ui.base.fragment.BaseFragment
import app.util.CommonUtils
import app.util.ResourceUtils
import app.util.disable
import app.util.enable
import app.util.makeGone
import app.util.makeVisible
import ir.mimelin.android.R
import ir.mimelin.android.ui.auth.AuthActivity
import ir.mimelin.android.widget.CustomEditText
import kotlinx.android.synthetic.main.fragment_phone_auth.*

class PhoneAuthFragment : BaseFragment(), PhoneAuthView {

    // Must be assigned before the view is created, because onViewCreated, setUp and
    // onDestroyView all use it.
    lateinit var presenter: PhoneAuthPresenter<PhoneAuthView>

    // Last value given to setReferrerVisible; only read there to choose whether the referrer field
    // shows.
    private var referrerVisible = false

    override fun onDestroyView() {
        presenter.hideLoading()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setUp(view: View) {
        // Continue starts disabled and tinted with the divider color until onPhoneSelected enables
        // it in the primary color; without an activity every tint falls back to gray.
        btnContinue.disable()
        btnContinue.strokeColor = ColorStateList.valueOf(activity?.let { ResourceUtils.getColorInt(it, R.color.divider) } ?: Color.GRAY)
        btnContinue.setTextColor(activity?.let { ResourceUtils.getColorInt(it, R.color.divider) } ?: Color.GRAY)
        btnContinue.iconTint = ColorStateList.valueOf(activity?.let { ResourceUtils.getColorInt(it, R.color.divider) } ?: Color.GRAY)

        etPhone.mListener = object : CustomEditText.CustomEditTextListener {
            override fun onTextClicked(view: View) {

            }

            override fun onAltClicked(view: View) {

            }

            // Only picking a number enables Continue; typing, in onTextChanged, leaves the button
            // as it is.
            override fun onPhoneSelected(userPhoneNumber: UserPhoneNumber) {
                btnContinue.enable()
                btnContinue.strokeColor = ColorStateList.valueOf(activity?.let { ResourceUtils.getColorInt(it, R.color.design_default_color_primary) } ?: Color.GRAY)
                btnContinue.setTextColor(activity?.let { ResourceUtils.getColorInt(it, R.color.design_default_color_primary) } ?: Color.GRAY)
                btnContinue.iconTint = ColorStateList.valueOf(activity?.let { ResourceUtils.getColorInt(it, R.color.design_default_color_primary) } ?: Color.GRAY)
            }
        }

        etPhone.mTextChangeListener = object : CustomEditText.TextChangeListener {
            override fun onTextChanged(text: String) {

            }

            override fun onTextCleared() {
                // Resets the form to step one like the wrong-number link, but also disables
                // Continue and restores the divider tint until a number is picked again.
                TransitionManager.beginDelayedTransition(root)
                btnContinue.makeVisible()
                etPassword.makeGone()
                tvPassword.makeGone()
                etReferrerId.makeGone()
                // The referrer text is cleared as well as hidden, because Submit sends the field's
                // text whether it is visible or not.
                etReferrerId.setText("")
                btnSubmit.makeGone()
                tvWrongNumber.makeGone()
                tvTerms.makeGone()
                btnContinue.disable()
                btnContinue.strokeColor = ColorStateList.valueOf(activity?.let { ResourceUtils.getColorInt(it, R.color.divider) } ?: Color.GRAY)
                btnContinue.setTextColor(activity?.let { ResourceUtils.getColorInt(it, R.color.divider) } ?: Color.GRAY)
                btnContinue.iconTint = ColorStateList.valueOf(activity?.let { ResourceUtils.getColorInt(it, R.color.divider) } ?: Color.GRAY)
            }
        }

        setListeners()

        presenter.showRetry()
    }

    fun setListeners() {
        tvTerms.setOnSpanClickListener { presenter.openTermsPage() }

        // Unlike onTextCleared, this keeps the entered number and leaves Continue enabled, so the
        // user can edit it and continue again.
        tvWrongNumber.setOnClickListener {
            TransitionManager.beginDelayedTransition(root)
            btnContinue.makeVisible()
            etPassword.makeGone()
            tvPassword.makeGone()
            etReferrerId.makeGone()
            etReferrerId.setText("")
            tvTerms.makeGone()
            btnSubmit.makeGone()
            tvWrongNumber.makeGone()
        }

        // Button Continue
        btnContinue.setOnClickListener {
            // Checks run in order, first empty and then CommonUtils.isMobileNumber; the first
            // failure sets an error on the field and stops the click.
            if (etPhone.isEmpty) {
                etPhone.setError(R.string.please_enter_phone_number)
                return@setOnClickListener
            }

            if (!CommonUtils.isMobileNumber(etPhone.text)) {
                etPhone.setError(R.string.phone_is_invalid)
                return@setOnClickListener
            }

            // The reply reaches PhoneCheckObserver, which calls setReferrerVisible only for a
            // number neither registered nor banned.
            presenter.sendVerificationCode(etPhone.text)
        }

        // Button Submit
        btnSubmit.setOnClickListener {
            if (etPhone.isEmpty) {
                etPhone.setError(R.string.please_enter_phone_number)
                return@setOnClickListener
            }

            if (!CommonUtils.isMobileNumber(etPhone.text)) {
                etPhone.setError(R.string.phone_is_invalid)
                return@setOnClickListener
            }

            if (etPassword.text.isEmpty()) {
                etPassword.error = getString(R.string.enter_password)
                return@setOnClickListener
            }

            // A hidden referrer field is sent too; it is empty then, because every path that hides
            // it also clears it.
            presenter.login(etPhone.text, etPassword.text.toString(), etReferrerId.text)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_phone_auth, container, false)
    }

    companion object {
        fun newInstance(): PhoneAuthFragment {
            return PhoneAuthFragment()
        }
    }

    // Moves the form to step two with an animated transition on root.
    override fun setReferrerVisible(isVisible: Boolean) {
        referrerVisible = isVisible

        TransitionManager.beginDelayedTransition(root)
        btnContinue.makeGone()
        etPassword.makeVisible()
        tvPassword.makeVisible()
        tvTerms.makeVisible()

        if (referrerVisible) {
            etReferrerId.makeVisible()
        } else {
            etReferrerId.makeGone()
            etReferrerId.setText("")
        }

        btnSubmit.makeVisible()
        tvWrongNumber.makeVisible()
    }

    // The cast throws unless the host is an AuthActivity; the request sent by login is passed on.
    override fun onLoginSuccess(request: ServerSignUpRequest) {
        (baseActivity as AuthActivity).showRequestFragment(request, true)
    }
}
