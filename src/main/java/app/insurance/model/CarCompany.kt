/*
 * Car maker read from JSON by Gson and offered as a selection item. It holds its car models, which
 * the JSON supplies under the key "model".
 */
package app.insurance.model

import app.ui.model.SelectionItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CarCompany(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("order")
    var order: Int = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("latinName")
    var latinName: String = "",
    @SerializedName("icon")
    var icon: String = "",
    @SerializedName("model")
    private var models: ArrayList<CarModel>? = arrayListOf()
) : SelectionItem(), Serializable {

    /**
     * The list can be null if the JSON holds null under "model", so callers must check it before
     * use.
     */
    fun getModels(): ArrayList<CarModel>? = models
    val iconUrl: String get() = icon
    val companyName: String get() = name
    val companyId: Int get() = id

    override fun getIconRes(): Int = id

    /**
     * The title slot returns the icon string rather than display text, while the subtitle returns
     * the name.
     */
    override fun getTitle(): String = icon

    override fun getSubtitle(): String = name
}
