/*
 * Click handler that dismisses a DetailsBottomSheet, then passes its stored transaction to the
 * listener's onActionClick.
 */
package app.ui.sheet

import android.view.View

class DetailsActionClickListener(val sheet: DetailsBottomSheet) : View.OnClickListener {
    override fun onClick(v: View?) {
        sheet.dismiss()
        sheet.getListener()?.onActionClick(sheet.getItem())
    }
}
