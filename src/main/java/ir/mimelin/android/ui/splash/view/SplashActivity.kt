/*
 * Splash screen that inflates its layout, hands itself to the injected presenter and wires three
 * buttons to listener objects that receive this activity. As SplashMvpView it exposes screen
 * changes. openMainScreen forwards the launching intent's action, extras or deep-link id to
 * MainActivity and then finishes. The login and register calls open AuthActivity with a page code
 * and leave the splash on the back stack.
 */
package ir.mimelin.android.ui.splash.view

import android.content.Intent
import android.os.Bundle

import ir.mimelin.android.R
import ir.mimelin.android.ui.auth.AuthActivity
import ir.mimelin.android.ui.base.view.BaseActivity
import ir.mimelin.android.ui.main.view.MainActivity
import ui.splash.presenter.SplashMvpPresenter
import app.util.Logger
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_splash.*
import org.jetbrains.anko.intentFor
import app.di.splash.inject.GuestClickListener
import app.di.splash.inject.LoginClickListener
import app.di.splash.inject.RegisterClickListener
import app.di.splash.inject.SplashMvpView

class SplashActivity : BaseActivity(), SplashMvpView {

    @Inject
    lateinit var mPresenter: SplashMvpPresenter<SplashMvpView>


    private fun registerClickListeners() {
        btn_login.setOnClickListener(LoginClickListener(this))
        btn_signup.setOnClickListener(RegisterClickListener(this))
        btn_skip_login.setOnClickListener(GuestClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before registerClickListeners, because the synthetic button references resolve
        // from this inflated layout.
        setContentView(R.layout.activity_splash)
        mPresenter.showData(this)
        registerClickListeners()
    }

    override fun onDestroy() {
        // The presenter is asked to hide loading before the activity's own teardown runs.
        mPresenter.hideLoading()
        super.onDestroy()
    }

    override fun openMainScreen() {
        Logger.log("BaseActivity , opening main activity. action is: " + this.intent.action)

        if (this.intent.action == "action_shortcut_click") {
            // Falls back to an empty Bundle when the launching intent carries no extras.
            this.startActivity(intentFor<MainActivity>()
                    .setAction("action_shortcut_click")
                    .putExtras(this.intent.extras ?: Bundle()))
        } else if (this.intent.action == Intent.ACTION_VIEW) {
            val data = this.intent.data
            // Deep-link check: host and scheme must both match the string resources, and a null
            // data Uri fails both comparisons and drops to the plain cleared-task launch below.
            // Example: a matching Uri with query id=42 sends transaction_id "42", and one without
            // id sends a null extra.
            if (getString(R.string.auth_app_name) == data?.host && getString(R.string.auth_app_scheme_name) == data?.scheme) {
                val status = data?.getQueryParameter("id")
                this.startActivity(intentFor<MainActivity>()
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setAction(Intent.ACTION_VIEW).putExtra("transaction_id", status))
            } else {
                Logger.log("BaseActivity, error ")
                this.startActivity(intentFor<MainActivity>()
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        } else
            this.startActivity(intentFor<MainActivity>())
        // Runs after every branch, so the splash is not left behind MainActivity.
        finish()
    }

    override fun openLoginScreen() {
        // Page code 1 selects login here, and openRegisterScreen sends 2 for register.
        startActivity(intentFor<AuthActivity>().putExtra("extra_page_action", 1))
    }

    override fun openRegisterScreen() {
        startActivity(intentFor<AuthActivity>().putExtra("extra_page_action", 2))
    }

    companion object
}
