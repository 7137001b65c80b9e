/*
 * Insurance-type entry for a list, pairing an id and a name with a drawable resource icon.
 */
package app.insurance.model

import androidx.annotation.DrawableRes

data class InsuranceListItem(
    private var id: Int,
    private var name: String,
    @DrawableRes
    private var iconDrawable: Int
) {
    fun getId(): Int = id
    fun getName(): String = name
    fun getIconDrawable(): Int = iconDrawable
}
