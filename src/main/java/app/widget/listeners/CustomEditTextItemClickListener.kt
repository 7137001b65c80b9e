/*
 * Handles picks from the edit text's phone-number list by acting on the sortOrder of the picked
 * entry.
 */
package app.widget.listeners

import android.view.View
import android.widget.AdapterView
import app.account.UserPhoneNumber
import ir.mimelin.android.widget.CustomEditText

class CustomEditTextItemClickListener(private val view: CustomEditText) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, clickedView: View?, position: Int, id: Long) {
        // 10 selects the number, 12 asks for a new one to be added
        when ((view.userPhoneNumbers[position] as UserPhoneNumber).sortOrder) {
            10 -> view.selectedUserPhoneNumberPos = position
            12 -> view.mAddNumberListener?.onAddNumberRequested()
        }
    }

}
