/*
 * Passenger nationalities, each pairing its server value with a string resource that is looked up
 * again every time namePersian is read.
 */
package app.ui.widget

import androidx.annotation.StringRes
import ir.mimelin.android.Base
import ir.mimelin.android.R

/**
 * A passenger's nationality; value is what the flight booking sends and returns.
 */
enum class Nationality(val value: String, @StringRes private val nameRes: Int) {
    IR("IR", R.string.nationality_iranian),
    OTHER("OTHER", R.string.nationality_other);

    val namePersian: String
        get() = Base.get().getString(nameRes)
}
