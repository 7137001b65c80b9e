/*
 * Each click builds a new picker with the fragment as callback, shown in the activity's fragment
 * manager under an empty tag.
 */
package app.di.flight.cities

import android.view.View
import com.alirezaafkar.sundatepicker.DatePicker
import java.util.Calendar

/**
 * Opens the date picker for the return date, from today on. SearchFragment gets the pick with id
 * Calendar.MONTH.
 */
class ReturnDateClickListener(private val fragment: SearchFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The id must stay different from DepartureDateClickListener's Calendar.YEAR.
        DatePicker.Builder()
            .id(Calendar.MONTH)
            .minDate(Calendar.getInstance())
            .future(true)
            .build(fragment)
            .show(fragment.requireActivity().supportFragmentManager, "")
    }
}
