/*
 * Click handler that calls onRegisterClick on the splash activity's presenter, whichever view was
 * clicked.
 */
package app.di.splash.inject

import android.view.View
import ir.mimelin.android.ui.splash.view.SplashActivity

class RegisterClickListener(@JvmField val activity: SplashActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.mPresenter.onRegisterClick()
    }
}
