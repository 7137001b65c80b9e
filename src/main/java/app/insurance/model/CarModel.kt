/*
 * Car model read from JSON by Gson and held in a CarCompany's model list. It is shown as a
 * selection item whose subtitle and displayName both return the name.
 */
package app.insurance.model

import app.ui.model.SelectionItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CarModel(
    @SerializedName("id")
    var id: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("type")
    var type: String = ""
) : SelectionItem(), Serializable {

    override fun getIconRes(): Int = id

    override fun getTitle(): String = ""

    override fun getSubtitle(): String = name

    val displayName: String get() = name
}
