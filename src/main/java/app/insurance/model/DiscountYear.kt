/*
 * Discount-year choice for a selection list, where the year text is returned by both the subtitle
 * and discountYearText.
 */
package app.insurance.model

import app.ui.model.SelectionItem
import java.io.Serializable

data class DiscountYear(
    var id: Int,
    var discountYear: String) : SelectionItem(), Serializable {

    override fun getIconRes(): Int = id

    override fun getTitle(): String = ""

    override fun getSubtitle(): String = discountYear

    val discountYearText get() = discountYear
}
