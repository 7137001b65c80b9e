/*
 * Gson-mapped city record shown as a selection item, with the city name as subtitle and the city
 * code in the icon slot. Fields stay private behind read-only properties, except provinceCode,
 * which is also public and mutable.
 */
package app.insurance.model.dto

import app.ui.model.SelectionItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and keys missing from the
 * JSON keep 0 or an empty string.
 */
data class City(
    @SerializedName("cityCode")
    private var cityCode: Int = 0,
    @SerializedName("cityName")
    private var cityName: String = "",
    @SerializedName("provinceName")
    private var provinceName: String = "",
    @SerializedName("provinceCode")
    var provinceCode: Int = 0,
    @SerializedName("countryName")
    private var countryName: String = "",
    @SerializedName("countryCode")
    private var countryCode: Int = 0,
) : SelectionItem(), Serializable {
    override fun getIconRes(): Int {
        return cityCode
    }

    override fun getTitle(): String {
        return ""
    }

    override fun getSubtitle(): String {
        return cityName
    }

    val cityCodeValue: Int get() = cityCode

    val cityNameText: String get() = cityName

    val provinceCodeValue: Int get() = provinceCode
}
