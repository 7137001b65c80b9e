/*
 * A stateless singleton, so one instance serves any number of views.
 */
package app.moneytransfer.tosan.info

import android.view.View

/**
 * Takes the click and does nothing with it.
 */
object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
