/*
 * Holds one insurance request as Gson delivers it: applicant info, postal address and insurance
 * type and state, plus creation time and identifier strings. The three nested parts are nullable
 * and stay null when their key is absent. Every nested class is Serializable too, so the whole
 * object can pass through Java serialization.
 */
package app.insurance.model.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InsuranceRequest : Serializable {
    @SerializedName("info")
    val info: RequestInfo? = null

    @SerializedName("address")
    val address: RequestAddress? = null

    @SerializedName("insuranceDetails")
    val insuranceDetails: InsuranceDetails? = null

    /**
     * Kept as the raw string from the JSON, with no date parsing here.
     */
    @SerializedName("createdAt")
    val createdAt: String = ""

    @SerializedName("identifier")
    val identifier: String = ""

    /**
     * The names are nullable despite their empty defaults, because an explicit JSON null still
     * reaches them.
     */
    data class RequestInfo(
        @SerializedName("firstName")
        val firstName: String? = "",
        @SerializedName("lastName")
        val lastName: String? = "",
        @SerializedName("mobileNumber")
        val mobileNumber: String? = "",
        @SerializedName("nationalId")
        val nationalId: String? = "",
        @SerializedName("employmentIdNumber")
        val employmentIdNumber: String? = "",
    ) : Serializable {

        /**
         * Nulls become empty, so firstName "X" with lastName null gives "X " and two nulls give a
         * single space.
         */
        val fullName: String get() = "${firstName ?: ""} ${lastName ?: ""}"

        /**
         * Matches the generated form but labels the output Info.
         */
        override fun toString(): String {
            return "Info(firstName=$firstName, lastName=$lastName, mobileNumber=$mobileNumber, " +
                    "nationalId=$nationalId, employmentIdNumber=$employmentIdNumber)"
        }
    }

    data class RequestAddress(
        @SerializedName("province")
        val province: String = "",
        @SerializedName("city")
        val city: String = "",
        @SerializedName("addressDetails")
        val addressDetails: String = "",
        @SerializedName("postalCode")
        val postalCode: String = "",
    ) : Serializable {

        override fun toString(): String {
            return "Address(province=$province, city=$city, addressDetails=$addressDetails, postalCode=$postalCode)"
        }
    }

    /**
     * All three fields default to empty when the keys are missing.
     */
    data class InsuranceDetails(
        @SerializedName("insuranceType")
        val insuranceType: String = "",
        @SerializedName("state")
        val state: String = "",
        @SerializedName("statePersian")
        val statePersian: String = "",
    ) : Serializable
}
