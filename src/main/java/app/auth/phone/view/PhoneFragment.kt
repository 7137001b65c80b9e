/*
 * Screen for entering a phone number to request a password reset code. The injected
 * forgot-password presenter receives this fragment in onViewCreated, and setUp wires the submit
 * button to PhoneClickListener. openCodeScreen moves to the next step by asking the host
 * AuthActivity to show the fragment for that phone.
 */
package app.auth.phone.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.forgot.presenter.ForgotPasswordMvpPresenter
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.R
import ir.mimelin.android.ui.auth.AuthActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_phone.*

class PhoneFragment : BaseFragment(),
        PhoneView {

    companion object {
        fun newInstance(): PhoneFragment {
            return PhoneFragment()
        }
    }

    @Inject
    lateinit var presenter: ForgotPasswordMvpPresenter<PhoneView>

    fun setupSubmitButton() {
        btnSubmit.setOnClickListener(PhoneClickListener(this))
    }

    override fun setUp(view: View) {
        setupSubmitButton()
        presenter.showRetry()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_phone, container, false)
    }

    override fun onDestroyView() {
        // Loading is hidden before the base class tears the views down.
        presenter.hideLoading()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    // The cast throws if the host activity is not an AuthActivity.
    override fun openCodeScreen(phone: String) {
        (baseActivity as AuthActivity).showPhoneFragment(phone)
    }

}
