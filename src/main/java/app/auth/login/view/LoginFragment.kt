/*
 * Hosts the login screen: it inflates the layout, wires the phone, submit and forgot-password
 * listeners, and after login either starts MainActivity as a new task or finishes the hosting
 * AuthActivity. The injected presenter receives the fragment through showData when the view is
 * created and gets hideLoading when the view is destroyed. The listeners look up fields with
 * requireView, so they work only while the view exists.
 */
package app.auth.login.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import app.auth.login.presenter.LoginMvpPresenter
import app.ui.base.fragment.BaseFragment
import app.util.Logger
import ir.mimelin.android.R
import ir.mimelin.android.ui.auth.AuthActivity
import ir.mimelin.android.ui.main.view.MainActivity
import ir.mimelin.android.widget.CustomEditText
import javax.inject.Inject

class LoginFragment : BaseFragment(), LoginView {
    @Inject
    lateinit var presenter: LoginMvpPresenter<LoginView>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        presenter.hideLoading()
        super.onDestroyView()
    }


    override fun setUp(view: View) {
        setupListeners()
        presenter.showRetry()
    }


    /**
     * Assumes the host activity is an AuthActivity; any other host throws ClassCastException.
     */
    fun closeAuthActivity() {
        (getBaseActivity() as AuthActivity).showWelcomeFragment()
    }

    private fun setupListeners() {
        requireView().run {
            findViewById<CustomEditText>(R.id.etPhone).setMListener(PhoneInputListener(this@LoginFragment))
            findViewById<MaterialButton>(R.id.btnSubmit).setOnClickListener(
                LoginClickListener(
                    this@LoginFragment
                )
            )
            findViewById<MaterialButton>(R.id.btnForgotPassword).setOnClickListener(
                ForgotPasswordClickListener(this@LoginFragment)
            )
        }
    }

    override fun openMainScreen() {
        // The host's openMainActivityAfterLogin flag chooses between launching MainActivity and
        // just finishing AuthActivity.
        if ((getBaseActivity() as AuthActivity).openMainActivityAfterLogin) {
            Logger.log("LoginFragment , opening main activity")
            // start main screen as a new task, clearing the authentication stack
            val intent = Intent(requireActivity(), MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // CLEAR_TASK together with NEW_TASK removes the existing task's activities, so back
            // does not lead to the auth screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }else{
            Logger.log("LoginFragment , finishing current AuthActivity")
            (getBaseActivity() as AuthActivity).finish()
        }
    }

    companion object {
        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }
}
