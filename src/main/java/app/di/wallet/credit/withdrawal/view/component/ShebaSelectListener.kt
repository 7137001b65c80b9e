/*
 * Handles taps in the sheba picker dialog. The final row closes the dialog and starts
 * AddShebaActivity. Any other row stores the matching Iban as the activity's credit info and
 * writes its bank, holder name and number into the screen. Positions below the last row must index
 * shebas, so the list needs at least itemCount - 1 entries.
 */
package app.di.wallet.credit.withdrawal.view.component

import android.view.View
import android.widget.TextView
import android.app.Dialog
import app.account.Iban
import app.ui.widget.OnItemClickListener
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.tabs.credit.withdrawal.view.WithdrawalActivity
import ir.mimelin.android.ui.vitrin.cards.sheba.add.view.AddShebaActivity
import org.jetbrains.anko.internals.AnkoInternals

class ShebaSelectListener(private val activity: WithdrawalActivity, private val adapter: WithdrawalShebaAdapter, private val dialog: Dialog?, private val shebas: ArrayList<Iban>) : OnItemClickListener {


    /**
     * Long presses are ignored.
     */
    override fun onItemLongClick(view: View, position: Int) {


    }

    override fun onItemClick(view: View, position: Int) {


        // the last item opens the screen for adding a new sheba
        if (position == adapter.itemCount - 1) {

            dialog?.dismiss()
            activity.startActivity(AnkoInternals.createIntent(activity, AddShebaActivity::class.java, arrayOf()))


        } else {
            activity.setCreditInfo(shebas[position])
            dialog?.dismiss()

            val iban = activity.getCreditInfo()
            // Reads the stored value back from the activity rather than using shebas[position]; a
            // null result leaves the label empty.
            activity.findViewById<TextView>(R.id.tvSheba).text = if (iban == null) "" else iban.bankName + " - " + iban.fullName
            activity.findViewById<TextView>(R.id.tvShebaInfo).text = shebas[position].iban


        }


    }


}
