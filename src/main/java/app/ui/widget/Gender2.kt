/*
 * Passenger titles, each pairing its server value with a string resource that is looked up again
 * every time namePersian is read.
 */
package app.ui.widget

import androidx.annotation.StringRes
import ir.mimelin.android.Base
import ir.mimelin.android.R

/**
 * A passenger's title; value is what the flight booking sends and returns.
 */
enum class Gender2(val value: String, @StringRes private val nameRes: Int) {
    MR("MR", R.string.title_mr),
    MS("MS", R.string.title_ms);

    val namePersian: String
        get() = Base.get().getString(nameRes)
}
