package app.ui.sheet

import android.view.View
import com.alirezaafkar.sundatepicker.DatePicker
import com.alirezaafkar.sundatepicker.components.DateItem
import ir.mimelin.android.ui.base.view.BaseActivity

/**
 * A OnClickListener class that opens the date picker, starting
 * at the selected date or at the picker's default date
 */
class PaymentClickListener(private val owner : CoverSelectionSheet) : View.OnClickListener {

    override fun onClick(v: View?) {
        val datePicker = DatePicker.Builder()
        datePicker.id(13562)
        datePicker.future(true)
        // Starts at the chosen expiry. With none chosen, it falls back to the date given by
        // DateItem(), today.
        val expiry = owner.insuranceExpiry ?: DateItem()
        datePicker.date(expiry.day, expiry.month, expiry.year)
        datePicker.build(owner).show((owner.context as? BaseActivity)!!.supportFragmentManager, "")
    }
}
