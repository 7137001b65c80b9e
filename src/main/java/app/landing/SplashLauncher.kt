/*
 * Runnable that starts SplashActivity from the LandingActivity it holds, then finishes that
 * activity so the landing screen leaves the back stack.
 */
package app.landing

import ir.mimelin.android.ui.landing.LandingActivity
import ir.mimelin.android.ui.splash.view.SplashActivity
import org.jetbrains.anko.internals.AnkoInternals

class SplashLauncher(private val activity: LandingActivity) : Runnable {

    override fun run() {
        activity.startActivity(AnkoInternals.createIntent(activity, SplashActivity::class.java, arrayOf()))
        activity.finish()
    }
}
