/*
 * Third-party discount option read from JSON by Gson, holding an id, a month count and a read-only
 * title.
 */
package app.insurance.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CarThirdPartyDiscount(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("month")
    var month: Int = 0,
    @SerializedName("title")
    private var title: String = "",
) : Serializable {
    fun getTitle(): String = title
}
