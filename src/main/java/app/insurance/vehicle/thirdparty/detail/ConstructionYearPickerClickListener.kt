package app.insurance.vehicle.thirdparty.detail

import android.view.View
import c.c.a.a_2
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.detail.VehicleDetailFragment
import java.util.Calendar

class ConstructionYearPickerClickListener(val fragment: VehicleDetailFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Both bounds start at the current instant and only their year field moves, so month and
        // day match today's.
        val startTime = Calendar.getInstance()
        val endTime = Calendar.getInstance()

        // Dates can be picked within ten years before or after today
        endTime.set(
            Calendar.YEAR, endTime.get(Calendar.YEAR) + 10
        )

        startTime.set(
            Calendar.YEAR, startTime.get(Calendar.YEAR) - 10
        )

        val builder = a_2.a_3()
        builder.a(1)
        builder.a(endTime)
        builder.b(startTime)
        builder.b(true)
        builder.a(
            fragment.selectedDate.c(),
            fragment.selectedDate.g(),
            fragment.selectedDate.h()
        )
        val datePicker = builder.a(fragment)
        // activity!! throws if the fragment is detached; the dialog goes on the activity's
        // fragment manager.
        datePicker.show(fragment.activity!!.supportFragmentManager, "")
    }

}
