package app.ui.sheet

import android.view.View

/**
 * A OnClickListener class that dismisses the cover selection sheet
 */
class DismissClickListener2(private val owner : CoverSelectionSheet) : View.OnClickListener {

    override fun onClick(v: View?) {
        // This click only dismisses; onCoversSelected is not called here.
        owner.dismissSheet()
    }

}
