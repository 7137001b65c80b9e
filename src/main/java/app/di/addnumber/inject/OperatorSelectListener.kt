/*
 * Finishes a save paused for a missing carrier: stores the chosen operator on the number, then
 * saves it.
 */
package app.di.addnumber.inject

import app.account.UserPhoneNumber
import app.ui.sheet.ActionBottomSheet
import app.ui.widget.Operator

class OperatorSelectListener(val presenter: SaveNumberClickListener, val number: UserPhoneNumber) : ActionBottomSheet.ActionListener {
    override fun onButtonClick(operator: Operator) {
        number.apply {
            provider = operator.value
        }
        // The save counts as an edit only when the screen was opened with action_edit.
        presenter.activity.mPresenter.saveFavoriteNumber(number, presenter.activity.intent?.action == "action_edit")
    }

}
