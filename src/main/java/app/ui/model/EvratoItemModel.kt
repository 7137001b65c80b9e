package app.ui.model

import android.content.Intent
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * mEvratoItemPosition is the only required argument; Java overloads drop defaulted parameters from
 * the right.
 */
data class EvratoItemModel @JvmOverloads constructor(
        @ColorRes
        val mMainColor: Int? = null,
        @DrawableRes
        val mLogo: Int? = null,
        @StringRes
        val mTitle: Int? = null,
        val mItems: ArrayList<ListItemModel> = arrayListOf(),
        val mActivityIntent: Intent? = null,
        val mEvratoItemPosition: Int
) {
    companion object {

    }
}
