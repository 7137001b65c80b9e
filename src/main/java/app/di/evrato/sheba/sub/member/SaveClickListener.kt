/*
 * Validates the add/edit form when the save button is tapped and, if every check passes, builds an
 * Iban and hands it to the activity's presenter. Checks run in a fixed order, and the first
 * failure shows its message and returns, so at most one error appears per tap.
 */
package app.di.evrato.sheba.sub.member

import android.view.View
import android.widget.EditText
import app.account.Iban
import app.util.CommonUtils
import ir.mimelin.android.R
import ir.mimelin.android.ui.vitrin.cards.sheba.add.view.AddShebaActivity
import ir.mimelin.android.widget.CustomEditText

internal class SaveClickListener(private val activity: AddShebaActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        if (activity.findViewById<CustomEditText>(R.id.etFirstName).text?.isEmpty() == true) {
            activity.showResMessage(R.string.error_empty_first_name)
            return
        }
        if (activity.findViewById<CustomEditText>(R.id.etLastName).text?.isEmpty() == true) {
            activity.showResMessage(R.string.error_empty_last_name)
            return
        }
        // The typed digits pass through the ir_value string resource before validation, and the
        // same formatted value becomes the stored IBAN below.
        if (!CommonUtils.isValidSheba(activity.getString(R.string.ir_value, activity.findViewById<EditText>(R.id.etNumber).text))) {
            activity.showResMessage(R.string.invalid_sheba)
            return
        }
        // numberText is empty when ShebaNumberWatcher could not resolve a bank for the current
        // number.
        if (activity.numberText == "") {
            activity.showResMessage(R.string.no_bank_for_sheba)
            return
        }
        val sheba = Iban(
                activity.getString(R.string.ir_value, activity.findViewById<EditText>(R.id.etNumber).text),
                activity.findViewById<CustomEditText>(R.id.etFirstName).text,
                activity.findViewById<CustomEditText>(R.id.etLastName).text,
                activity.numberText ?: "")
        // An editPosition of -1 means a new entry; any other value requests an update of an
        // existing one.
        activity.mPresenter.saveSheba(sheba, activity.editPosition != -1)
    }
}
