/*
 * Body-insurance discount option read from JSON by Gson. It holds a month count, a fractional year
 * value and an enable flag, and its title is read-only through getTitle.
 */
package app.insurance.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CarBodyDiscount(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("month")
    var month: Int = 0,
    @SerializedName("title")
    private var title: String = "",
    @SerializedName("enable")
    var enable: Boolean = false,
    @SerializedName("year")
    var year: Float = 0f,
) : Serializable {
    fun getTitle(): String = title
}
