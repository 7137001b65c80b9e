package app.ui.sheet

import android.view.View
import ir.mimelin.android.ui.base.view.BaseActivity

/**
 * A OnClickListener class that opens the date picker, starting
 * at the selected date or at the picker's default date
 */
class PaymentClickListener(private val owner : CoverSelectionSheet) : View.OnClickListener {

    override fun onClick(v: View?) {
        val datePicker = c.c.a.a_2.a_3()
        datePicker.a(13562)
        datePicker.b(true)
        // Starts at the chosen expiry. With none chosen, it falls back to the date given by
        // c.c.a.b.a_2().
        val expiry = owner.getInsuranceExpiry() ?: c.c.a.b.a_2()
        datePicker.a(expiry.c(), expiry.g(), expiry.h())
        datePicker.a(owner).show((owner.getContext2() as? BaseActivity)?.supportFragmentManager, "")
    }
}
