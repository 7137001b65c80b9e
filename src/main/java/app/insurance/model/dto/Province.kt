/*
 * Gson-mapped province record offered as a selection item, with the province name as subtitle and
 * the province code in the icon slot.
 */
package app.insurance.model.dto

import app.ui.model.SelectionItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All parameters have defaults, so missing JSON keys keep 0 or an empty string.
 */
data class Province(
    @SerializedName("provinceName")
    private var provinceName: String = "",
    @SerializedName("countryName")
    private var countryName: String = "",
    @SerializedName("provinceCode")
    private var provinceCode: Int = 0,
    @SerializedName("countryCode")
    private var countryCode: Int = 0,
) : SelectionItem(), Serializable {
    override fun getIconRes(): Int {
        return provinceCode
    }

    override fun getTitle(): String {
        return ""
    }

    override fun getSubtitle(): String {
        return provinceName
    }


    /**
     * These expose the code and name, and the country fields have no accessor here.
     */
    val provinceCodeValue: Int get() = provinceCode

    val provinceNameText: String get() = provinceName
}
