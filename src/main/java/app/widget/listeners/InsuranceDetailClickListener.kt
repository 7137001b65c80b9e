/*
 * Forwards clicks to the insurance cell's listener as onDetailClicked; nothing happens without a
 * listener.
 */
package app.widget.listeners

import android.view.View
import ir.mimelin.android.widget.InsuranceDetailCell

class InsuranceDetailClickListener(private val cell: InsuranceDetailCell) : View.OnClickListener {

    override fun onClick(clickedView: View) {
        cell.listener?.onDetailClicked()
    }
}
