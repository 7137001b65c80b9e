/*
 * Screen that reads a VersionResponse.VersionCheck from the "param_object" extra and, only when
 * one arrives, makes the update button open its store link.
 */
package ir.mimelin.android.ui.main.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.version.response.VersionResponse
import ir.mimelin.android.R
import kotlinx.android.synthetic.main.activity_force_update.*

class ForceUpdateActivity : AppCompatActivity() {
    var updateInfo: VersionResponse.VersionCheck? = null

    fun openStore() {
        try {
            // The uri is tried first; if no activity can handle it, the url is opened instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo?.uri)))
        } catch (e1: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo?.url)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_force_update)

        intent?.let {
            updateInfo = intent.getSerializableExtra("param_object") as VersionResponse.VersionCheck?
        }
        if (updateInfo != null)
            // Without update info the button gets no listener and does nothing.
            btnUpdate.setOnClickListener { openStore() }

    }

    companion object
}
