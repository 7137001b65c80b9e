/*
 * Shows no layout; onCreate posts a SplashLauncher built with this activity to the main thread, to
 * run after 100 ms.
 */
package ir.mimelin.android.ui.landing

import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import app.landing.SplashLauncher

class LandingActivity: AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val h = Handler()
        h.postDelayed(SplashLauncher(this), 100)
    }
}
