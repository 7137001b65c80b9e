/*
 * Trip kinds for the flight search, each pairing its path value with a string resource that is
 * looked up again whenever namePersian is read.
 */
package app.ui.widget

import androidx.annotation.StringRes
import ir.mimelin.android.Base
import ir.mimelin.android.R

/**
 * value is the trip_type path segment of the flight search.
 */
enum class TripType(val value: String, @StringRes private val nameRes: Int) {
    ONE_WAY("oneWay", R.string.trip_type_one_way),
    ROUND_TRIP("roundTrip", R.string.trip_type_round_trip);

    val namePersian: String
        get() = Base.get().getString(nameRes)
}
