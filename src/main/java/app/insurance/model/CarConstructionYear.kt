/*
 * Construction-year choice for a selection list. The year text is private, is read through
 * yearValue or the subtitle, and is changed only through setYear.
 */
package app.insurance.model

import app.ui.model.SelectionItem
import java.io.Serializable

data class CarConstructionYear(
    var id: Int,
    private var year: String,
) : SelectionItem(), Serializable {

    val yearValue get() = year
    fun setYear(year : String) {
        this.year = year
    }

    override fun getIconRes(): Int = id

    override fun getTitle(): String =""

    override fun getSubtitle(): String = year

}
