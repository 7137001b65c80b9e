/*
 * Handles a tap on a bill row. It updates the pay button text, stores the bill on billRequest when
 * one exists, and moves the single checked radio. bills and items must share indexes.
 */
package app.fentelio.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.widget.OnItemClickListener
import com.google.android.material.button.MaterialButton
import ir.mimelin.android.R

class BillItemClickListener(val fragment: PhoneBillFragment) : OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {


        fragment.requireView().findViewById<MaterialButton>(R.id.btnPay).text = fragment.getString(R.string.pay_bill, fragment.bills[position].persianDescription)

        fragment.billRequest?.mBillInfo = fragment.bills[position]
        // Clears the previously checked row first. For example, tapping row 0 after row 2 unchecks
        // and refreshes row 2, then checks row 0.
        fragment.selectedIndex?.let {
            fragment.items[it].isCheckedRightRadio = false
            fragment.requireView().findViewById<RecyclerView>(R.id.rvBillInfo).adapter?.notifyItemChanged(it)
        }
        fragment.selectedBill = fragment.bills[position]
        fragment.selectedIndex = position
        fragment.items[position].isCheckedRightRadio = true
        fragment.requireView().findViewById<RecyclerView>(R.id.rvBillInfo).adapter?.notifyItemChanged(position)

    }

    /**
     * Long presses are ignored.
     */
    override fun onItemLongClick(view: View, position: Int) {
    }
}
