package app.ui.sheet

import android.view.View

/**
 * A OnClickListener class that dismisses the sheet and
 * passes its identifier to the registered callback
 */
class DialogApplyClickListener(private val owner : ConfirmSheetBuilder) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Dismisses first, then reports the identifier; with no callback registered the click only
        // dismisses.
        owner.dismiss()
        owner.callback?.onIdentifierSelected(owner.identifier)
    }
}
