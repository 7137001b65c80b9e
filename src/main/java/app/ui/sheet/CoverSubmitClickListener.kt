/*
 * When the sheet's context is a BaseView, shows the item's description and then the unknown_error
 * string through it; otherwise the click does nothing. The item's description must be non-null
 * here, and the sheet stays open.
 */
package app.ui.sheet

import android.view.View
import app.ui.base.fragment.BaseView
import app.ui.model.TitledItemModel
import ir.mimelin.android.R

class CoverSubmitClickListener(
    private val coverSheet: TitledItemModel,
    private val helper: TransactionBottomSheet
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (this.helper.getContext() is BaseView) {
            (this.helper.getContext() as BaseView).showMessage(this.coverSheet.description!!)
            (this.helper.getContext() as BaseView).showResMessage(R.string.unknown_error)
        }
    }
}
