/*
 * Insurer read from JSON by Gson, where the key "company" holds the name that getCompany returns
 * read-only.
 */
package app.insurance.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InsuranceCompany(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("company")
    private var company: String = "",
    @SerializedName("icon")
    var icon: String = ""
) : Serializable {
    fun getCompany(): String = company
}
