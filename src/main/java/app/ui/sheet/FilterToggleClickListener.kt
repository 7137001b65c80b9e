package app.ui.sheet

import android.view.View
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatCheckBox
import app.ui.model.TransactionFilterModel

class FilterToggleClickListener(val item: TransactionFilterModel, val itemView: View) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The model flips first, then the row's appcompat checkbox is set to match it.
        item.checked = !item.checked
        itemView.findViewById<AppCompatCheckBox>(R.id.checkbox)
                ?.apply { isChecked = item.checked }
    }
}
