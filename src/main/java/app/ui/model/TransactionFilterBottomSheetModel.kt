/*
 * Holds a filter option's title resource, server values and checked state, and compares the values
 * array by content.
 */
package app.ui.model

import java.util.Arrays

data class TransactionFilterBottomSheetModel @JvmOverloads constructor(
        var mTitleRes: Int = 0,
        var mServerValue: Array<out String>,
        var isChecked: Boolean = false
) {

    /**
     * Data-class equality would compare arrays by reference; Arrays.equals matches separate arrays
     * holding the same strings, and hashCode hashes contents to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TransactionFilterBottomSheetModel

        if (mTitleRes != other.mTitleRes) return false
        if (!Arrays.equals(mServerValue, other.mServerValue)) return false
        return isChecked == other.isChecked
    }

    override fun hashCode(): Int {
        var result = mTitleRes
        result = 31 * result + Arrays.hashCode(mServerValue)
        result = 31 * result + isChecked.hashCode()
        return result
    }
}
