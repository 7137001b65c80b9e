/*
 * Screen where the user enters a received code and a new password for a phone number. newInstance
 * stores the phone in the arguments and onCreate reads it back. onViewCreated hands the fragment
 * to the injected presenter, and setUp fills the explanation text and wires the submit button. A
 * successful login either opens MainActivity as a fresh task or finishes the host AuthActivity.
 */
package app.auth.password.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import app.auth.login.presenter2.LoginMvpPresenter
import app.ui.base.fragment.BaseFragment
import app.util.Logger
import ir.mimelin.android.R
import ir.mimelin.android.ui.auth.AuthActivity
import ir.mimelin.android.ui.main.view.MainActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_password.*
import org.jetbrains.anko.intentFor

class PasswordFragment : BaseFragment(),
        PasswordView {

    companion object {
        fun newInstance(phone: String): PasswordFragment {
            return PasswordFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read in onCreate.
                    putString("param_phone", phone)
                }
            }
        }
    }

    @Inject
    lateinit var presenter: LoginMvpPresenter<PasswordView>

    /**
     * Stays empty when the fragment was created without the phone argument.
     */
    var phone: String = ""

    fun setupSubmitButton() {
        btnSubmit.setOnClickListener(PasswordClickListener(this))
    }

    override fun onLoginSuccess() {
        // The cast throws if the host activity is not an AuthActivity.
        if ((baseActivity as AuthActivity).openMainActivityAfterLogin) {
            Logger.log("LoginFragment , opening main activity")
            val intent = requireActivity().intentFor<MainActivity>()
            // NEW_TASK together with CLEAR_TASK removes the existing task, so Back cannot return
            // to the auth screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        } else {
            Logger.log("LoginFragment , finishing current AuthActivity")
            (baseActivity as AuthActivity).finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        phone = arguments?.getString("param_phone") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_password, container, false)
    }

    override fun onDestroyView() {
        // Runs before super so loading is hidden while the views still exist.
        presenter.hideLoading()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter receives this fragment before super.onViewCreated runs.
        presenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setUp(view: View) {
        // The phone is inserted into the reset_pass_explain format string.
        tvExplains.setMainText(getString(R.string.reset_pass_explain, phone))
        setupSubmitButton()
        presenter.showRetry()
    }

}
