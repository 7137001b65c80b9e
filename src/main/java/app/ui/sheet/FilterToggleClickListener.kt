/*
 * Flips a filter model's isChecked on each row click, then shows the new value on the row's
 * AppCompat checkbox so the model and the view agree.
 */
package app.ui.sheet

import android.view.View
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatCheckBox
import app.ui.model.TransactionFilterBottomSheetModel

class FilterToggleClickListener(val item: TransactionFilterBottomSheetModel, val itemView: View) : View.OnClickListener {
    override fun onClick(view: View?) {
        item.isChecked = !item.isChecked
        itemView.findViewById<AppCompatCheckBox>(R.id.checkbox)
                ?.apply { isChecked = item.isChecked }
    }
}
