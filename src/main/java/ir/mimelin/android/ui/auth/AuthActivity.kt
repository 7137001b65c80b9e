/*
 * Hosts the login and sign-up flow as a single activity with a stack of fragments. onCreate
 * chooses the root screen from the "extra_page_action" extra, the show methods push later steps
 * with an animated toolbar change, and back presses pop them. fragmentStack keeps a parallel
 * record of the visible screens by class name, so the toolbar title and icon can be restored when
 * going back. Every fragment start here must push a matching entry, or the toolbar will fall out
 * of step with the screen shown.
 */
package ir.mimelin.android.ui.auth

import android.os.Bundle

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import ir.mimelin.android.R

import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

import app.api.request.ServerSignUpRequest

import app.injection.activity.AuthToolbarListener
import app.auth.password.view.PasswordFragment
import app.auth.phone.view.PhoneFragment
import app.auth.login.view.LoginFragment
import app.auth.phone.view2.PhoneAuthFragment
import app.auth.signup.view.SignUpFragment
import app.util.Logger

import ir.mimelin.android.helper.HorizontalAnimator
import ir.mimelin.android.ui.base.view.BaseFragmentationActivity

import java.util.Stack

class AuthActivity : BaseFragmentationActivity(), HasSupportFragmentInjector {

    companion object

    /**
     * Null when the intent has no extras, and 0 when it has extras but not this key. Only 1
     * (login) and 2 (phone auth) load a root fragment; any other value leaves the container empty.
     */
    var pageAction:Int? = null

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return fragmentDispatchingAndroidInjector
    }


    private lateinit var mView: AuthView

    var openMainActivityAfterLogin = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mView = AuthView(this)
        setContentView(mView)

        pageAction = intent.extras?.getInt("extra_page_action")

        // True unless the caller explicitly passes false. Both a missing key and missing extras
        // fall back to true.
        openMainActivityAfterLogin = intent.extras?.getBoolean("open_main_activity", true)?:true

        Logger.log("BaseActivity , openMainActivityAfterLogin=$openMainActivityAfterLogin")

        setFragmentAnimator(HorizontalAnimator())

        if (pageAction == 2) {
            // The root is loaded only if no PhoneAuthFragment exists yet, so a fragment restored
            // after the activity is recreated is not added a second time.
            when (findFragment<PhoneAuthFragment>(PhoneAuthFragment::class.java)) {
                null -> {
                    loadRootFragment(R.id.container, PhoneAuthFragment.newInstance())
                    updateToolbar(R.string.sign_up_title, R.drawable.cross_to_back_arrow, false,false)
                    fragmentStack.push(PhoneAuthFragment::class.java.toString())
                }
            }
        } else if (pageAction == 1) {
            when (findFragment<LoginFragment>(LoginFragment::class.java)) {
                null -> {
                    loadRootFragment(R.id.container, LoginFragment.newInstance())
                    updateToolbar(R.string.login_title, R.drawable.cross_to_back_arrow, false,false)
                    fragmentStack.push(LoginFragment::class.java.toString())
                }
            }
        }

        mView.mToolbar.setOnActionIconClickListener(AuthToolbarListener(this))
    }

    /**
     * In the animated path, reverse is passed to both the icon and the title so they animate in
     * the same direction. Going back uses reverse=true.
     */
    fun updateToolbar(
        @StringRes titleRes: Int,
        @DrawableRes iconRes: Int,
        changeWithAnimation: Boolean,
        reverse: Boolean
    ) {
        if (changeWithAnimation) {
            mView.mToolbar.setIconWithAnimation(iconRes,reverse)
            mView.mToolbar.setTitleResWithAnimation(titleRes,reverse)
        } else {
            mView.mToolbar.setIcon(iconRes)
            mView.mToolbar.setTitle(titleRes)
        }
    }

    /**
     * Holds Class.toString() values, such as "class app.auth.login.view.LoginFragment".
     * onBackPressedSupport compares against that same form.
     */
    val fragmentStack = Stack<String>()

    fun showWelcomeFragment() {
        start2(PhoneFragment.newInstance())
        updateToolbar(R.string.forgot_password_title, R.drawable.cross_to_back_arrow, true,false)
        fragmentStack.push(PhoneFragment::class.java.toString())
    }

    /**
     * secondTime is handed to SignUpFragment unchanged.
     */
    fun showRequestFragment(request: ServerSignUpRequest,secondTime:Boolean) {
        start2(SignUpFragment.newInstance(request,secondTime))
        updateToolbar(R.string.verify_phone_title, R.drawable.cross_to_back_arrow, true,false)
        fragmentStack.push(SignUpFragment::class.java.toString())
    }

    fun showPhoneFragment(phone:String) {
        start2(PasswordFragment.newInstance(phone))
        updateToolbar(R.string.verification_password_title, R.drawable.cross_to_back_arrow, true,false)
        fragmentStack.push(PasswordFragment::class.java.toString())
    }



    override fun onBackPressedSupport() {
        // The delegate pops the visible fragment first, then the record is popped to match. For
        // example, the stack [LoginFragment, PhoneFragment] becomes [LoginFragment], so the login
        // title is shown with back_arrow_to_cross, animated in reverse. An empty stack gives "",
        // which matches no branch and leaves the toolbar as it is.
        super.onBackPressedSupport()
        if (!fragmentStack.isEmpty()) fragmentStack.pop()
        val currentPage = if (fragmentStack.isEmpty()) "" else fragmentStack.peek()
        if (currentPage == PhoneAuthFragment::class.java.toString()) {
            updateToolbar(R.string.sign_up_title, R.drawable.back_arrow_to_cross, true,true)
        } else if (currentPage == SignUpFragment::class.java.toString()) {
            updateToolbar(R.string.verify_phone_title, R.drawable.cross_to_back_arrow, true,true)
        } else if (currentPage == LoginFragment::class.java.toString()) {
            updateToolbar(R.string.login_title, R.drawable.back_arrow_to_cross, true,true)
        } else if (currentPage == PhoneFragment::class.java.toString()) {
            updateToolbar(R.string.forgot_password_title, R.drawable.cross_to_back_arrow, true,true)
        } else if (currentPage == PasswordFragment::class.java.toString()) {
            updateToolbar(R.string.verification_password_title, R.drawable.cross_to_back_arrow, true,true)
        }

    }
}
