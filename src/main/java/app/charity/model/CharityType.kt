/*
 * Describes a charity category parsed from JSON and maps its staticImageName to a drawable bundled
 * with the app.
 */
package app.charity.model

import com.google.gson.annotations.SerializedName
import ir.mimelin.android.R
import java.io.Serializable

data class CharityType(
    @SerializedName("type")
    val type: String = "",

    @SerializedName("title")
    val title: String = "",

    @SerializedName("subtitle")
    val subtitle: String = "",

    @SerializedName("description")
    val description: String = "",

    @SerializedName("link")
    val link: String = "",

    @SerializedName("dynamicImageURL")
    val dynamicImageURL: String = "",

    @SerializedName("staticImageName")
    val staticImageName: String = ""
) : Serializable {

    /**
     * Only the three listed names return a drawable, matched exactly and case-sensitively; any
     * other value returns null, so callers must handle a missing icon.
     */
    fun getIconResId(): Int? {
        return when (staticImageName) {
            "kheirie" -> R.drawable.img_charity_kheirie
            "ngo" -> R.drawable.img_charity_ngo
            "sadaqe" -> R.drawable.img_charity_sadaqe
            else -> null
        }
    }
}
