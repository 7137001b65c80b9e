/*
 * Bank entry read from JSON by Gson and offered as a selection item, where the name is returned as
 * both the subtitle and the display name.
 */
package app.insurance.model

import app.ui.model.SelectionItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Bank(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("enable")
    var enable: Boolean = false,
) : SelectionItem(), Serializable {
    override fun getIconRes(): Int = id

    override fun getTitle(): String = ""

    override fun getSubtitle(): String = name

    fun getDisplayName(): String = name
}
