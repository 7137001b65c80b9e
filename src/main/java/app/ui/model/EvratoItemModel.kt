package app.ui.model

import android.content.Intent
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * evratoItemPosition is the only required argument; Java overloads drop defaulted parameters from
 * the right.
 */
data class EvratoItemModel @JvmOverloads constructor(
        @ColorRes
        val mainColor: Int? = null,
        @DrawableRes
        val logo: Int? = null,
        @StringRes
        val title: Int? = null,
        val items: ArrayList<ListItemModel> = arrayListOf(),
        val activityIntent: Intent? = null,
        val evratoItemPosition: Int
) {
    companion object {

    }
}
