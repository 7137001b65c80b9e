/*
 * Applies the cover filter: hands selectedCovers to the listener, when there is one, before
 * dismissing the CoverFilterSheet.
 */
package app.ui.sheet

import android.view.View

class DismissClickListener(private val owner: CoverFilterSheet) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (this.owner.listener != null) {
            this.owner.listener!!.onCoversSelected(this.owner.selectedCovers)
        }
        this.owner.dismiss()
    }
}
