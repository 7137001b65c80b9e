/*
 * Holds one bottom-sheet menu entry: icon colour, icon, title string resource and an item id.
 * Equality, hashing and text output all use these four Ints.
 */
package app.ui.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlin.jvm.JvmOverloads
import ir.mimelin.android.R

class MenuBottomSheetModel @JvmOverloads constructor(
        @field:ColorRes @get:ColorRes val iconColorRes: Int = R.color.colorMenuIcon,
        @field:DrawableRes @get:DrawableRes val iconRes: Int = 0,
        @field:StringRes @get:StringRes val titleRes: Int = 0,
        val itemId: Int = 0) {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            other is MenuBottomSheetModel && this.iconColorRes == other.iconColorRes && this.iconRes == other.iconRes && this.titleRes == other.titleRes && this.itemId == other.itemId
        }
    }

    /**
     * With every default except iconColorRes = c, the hash is c·31³ = 29791c, because each later
     * step multiplies by 31 and then adds a zero.
     */
    override fun hashCode(): Int {
        var result = iconColorRes
        result = 31 * result + iconRes
        result = 31 * result + titleRes
        result = 31 * result + itemId
        return result
    }

    override fun toString(): String {
        return "MenuBottomSheetModel(mIconColorRes=" + iconColorRes + ", mIconRes=" + iconRes + ", mTitleRes=" + titleRes + ", mItemId=" + itemId + ")"
    }
}
