/*
 * Closes the CoverFilterSheet without reporting any cover selection to its listener.
 */
package app.ui.sheet

import android.view.View

class CancelClickListener2(private val owner: CoverFilterSheet) : View.OnClickListener {
    override fun onClick(view: View?) {
        this.owner.dismiss()
    }
}
