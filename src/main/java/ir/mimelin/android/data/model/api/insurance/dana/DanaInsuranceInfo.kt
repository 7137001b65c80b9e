/*
 * Holds the applicant's form state as a mutable, Serializable Gson model and copies two subsets of
 * its fields into string maps. The entrance map carries only nationalId and insuranceType. The
 * information map carries the personal and address fields but not those two.
 */
package ir.mimelin.android.data.model.api.insurance.dana

import androidx.annotation.Keep
import app.insurance.model.dto.City
import app.insurance.model.dto.Province
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keeps R8/ProGuard from stripping or renaming the class, so reflection-based Gson still finds
 * these fields.
 */
@Keep
data class DanaInsuranceInfo(
    @SerializedName("firstName") var firstName: String = "",
    @SerializedName("lastName") var lastName: String = "",
    @SerializedName("mobileNumber") var mobileNumber: String = "",
    @SerializedName("nationalId") var nationalId: String = "",
    @SerializedName("employmentIdNumber") var employmentIdNumber: String = "",
    @SerializedName("provinceCode") var provinceCode: Int? = null,
    @SerializedName("cityCode") var cityCode: Int? = null,
    @SerializedName("addressDetails") var addressDetails: String = "",
    @SerializedName("postalCode") var postalCode: String = "",
    @SerializedName("insuranceType") var insuranceType: String = "",
    var hasCompanyInsurance: Boolean = false,
    var selectedProvince: Province? = null,
    var selectedCity: City? = null,
    var mCurrentRequestIdentifier: String = ""
) : Serializable {
    /**
     * Returns a new map on each call, so callers can change it without touching this object.
     */
    fun getEntranceMapData(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put("nationalId", nationalId)
            put("insuranceType", insuranceType)
        }
    }

    fun getInformationMapData(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put("firstName", firstName)
            put("lastName", lastName)
            put("mobileNumber", mobileNumber)
            put("employmentIdNumber", employmentIdNumber)
            // A string template turns a null code into the text "null", so an unset cityCode sends
            // "null" and 12 sends "12".
            put("cityCode", "$cityCode")
            put("provinceCode", "$provinceCode")
            put("addressDetails", addressDetails)
            put("postalCode", postalCode)
        }
    }
}
