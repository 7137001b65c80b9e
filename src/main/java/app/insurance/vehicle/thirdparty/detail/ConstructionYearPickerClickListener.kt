/*
 * Opens a date picker seeded from the fragment's date holder, with the fragment receiving the
 * result. The picker's range spans twenty years centred on the current date.
 */
package app.insurance.vehicle.thirdparty.detail

import android.view.View
import com.alirezaafkar.sundatepicker.DatePicker
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.detail.VehicleDetailFragment
import java.util.Calendar

class ConstructionYearPickerClickListener(val fragment: VehicleDetailFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Both calendars start at now; for current year Y, the bounds become Y-10 and Y+10,
        // keeping today's month and day.
        val startTime = Calendar.getInstance()
        val endTime = Calendar.getInstance()

        // Dates can be picked within ten years before or after today
        endTime.set(
            Calendar.YEAR, endTime.get(Calendar.YEAR) + 10
        )

        startTime.set(
            Calendar.YEAR, startTime.get(Calendar.YEAR) - 10
        )

        val builder = DatePicker.Builder()
        builder.id(1)
        builder.maxDate(endTime)
        builder.minDate(startTime)
        builder.future(true)
        // The arguments go day, month, year, so the picker opens on the holder's stored date.
        builder.date(
            fragment.dateHolder.day,
            fragment.dateHolder.month,
            fragment.dateHolder.year
        )
        val datePicker = builder.build(fragment)
        // The dialog needs an attached activity's fragment manager and is shown under an empty
        // tag.
        datePicker.show(fragment.activity!!.supportFragmentManager, "")
    }

}
