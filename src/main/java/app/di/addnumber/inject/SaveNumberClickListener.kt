/*
 * Validates the add-number form and saves it. Checks run in order: phone present, phone is a
 * mobile number, name present. The first failure sets an error on its field and stops. A passing
 * form becomes a UserPhoneNumber whose carrier is inferred from the number. If no carrier is
 * found, an operator sheet is shown and OperatorSelectListener finishes the save; otherwise the
 * presenter saves directly.
 */
package app.di.addnumber.inject

import android.view.View
import app.account.UserPhoneNumber
import app.ui.sheet.ActionBottomSheet
import app.ui.widget.Operator
import app.util.CommonUtils
import app.util.Logger
import com.google.gson.Gson
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.tabs.others.numbers.add.view.AddNumberActivity
import ir.mimelin.android.widget.CustomEditText

class SaveNumberClickListener(val activity: AddNumberActivity) : View.OnClickListener {

    override fun onClick(view: View?) {

        if (activity.findViewById<CustomEditText>(R.id.etPhone).text == "") {
            activity.findViewById<CustomEditText>(R.id.etPhone).error = R.string.error_valid_number
            return
        }

        if (!CommonUtils.isMobileNumber(activity.findViewById<CustomEditText>(R.id.etPhone).text)) {
            activity.findViewById<CustomEditText>(R.id.etPhone).error = R.string.error_valid_mobile_number
            return
        }

        if (activity.findViewById<CustomEditText>(R.id.etName).text == "") {
            activity.findViewById<CustomEditText>(R.id.etName).error = R.string.error_valid_name
            return
        }

        val userPhoneNumber = UserPhoneNumber().apply {
            nickname = activity.findViewById<CustomEditText>(R.id.etName).text
            phoneNumber = activity.findViewById<CustomEditText>(R.id.etPhone).text
            provider = Operator.fromPhoneNumber(phoneNumber)?.value ?: ""
        }

        // The empty string is the fallback set above when no operator matches the number.
        if (userPhoneNumber.provider == null || userPhoneNumber.provider == "") {
            val actionBottomSheet = ActionBottomSheet(activity)
            actionBottomSheet.setOnButtonClickListener(OperatorSelectListener(this, userPhoneNumber))
            actionBottomSheet.show()
        } else {
            activity.mPresenter.saveFavoriteNumber(userPhoneNumber, activity.intent?.action == "action_edit")
        }
        // This runs in both branches, before any operator is picked from the sheet, so the logged
        // provider may still be empty.
        Logger.log("AddNumberActivity request=${Gson().toJson(userPhoneNumber)}")

    }

}
