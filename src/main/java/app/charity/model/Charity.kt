/*
 * Describes one charity as parsed from JSON, and is Serializable so it can be written with Java
 * serialization.
 */
package app.charity.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Charity(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("name")
    val name: String = "",

    @SerializedName("type")
    val type: Int = 0,

    @SerializedName("description")
    val description: String = "",

    @SerializedName("link")
    val link: String = "",

    @SerializedName("title")
    val title: String = ""
) : Serializable {

    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it; with no
     * SerializedName, Gson matches it by its field name.
     */
    var recurrentPayment: RecurrentPayment? = null

    companion object {
    }
}
