/*
 * Holds one passenger's details to be sent to the server, with English and Persian name fields,
 * and checks them against a form configuration. The display names prefer the English field and
 * fall back to the Persian one, and fullName and titledName are built from them. validate reads
 * flags from a PassengerDataInput and rejects the record as soon as any field those flags require
 * is blank.
 */
package app.flight.booking.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PassengerRequest(
    @SerializedName("firstName") var firstName: String? = "",
    @SerializedName("lastName") var lastName: String? = "",
    @SerializedName("firstNameFa") var firstNameFa: String? = "",
    @SerializedName("lastNameFa") var lastNameFa: String? = "",
    @SerializedName("passengerType") var passengerType: String? = "",
    @SerializedName("title") var title: String = "",
    @SerializedName("dateOfBirth") var dateOfBirth: String? = "",
    @SerializedName("nationalId") var nationalId: String? = "",
    @SerializedName("passportNumber") var passportNumber: String? = "",
    @SerializedName("passportExpirationDate") var passportExpirationDate: String? = "",
    @SerializedName("nationality") var nationality: String? = ""
) : Serializable {

    /** The first name, or "" when it is blank; no fallback to the Persian name. */
    val firstNameOrEmpty: String
        get() = if (!firstName.isNullOrBlank()) {
            firstName.orEmpty()
        } else {
            ""
        }

    /** The last name, or "" when it is blank; no fallback to the Persian name. */
    val lastNameOrEmpty: String
        get() = if (!lastName.isNullOrBlank()) {
            lastName.orEmpty()
        } else {
            ""
        }

    /**
     * Falls back to firstNameFa only when firstName is null or blank, e.g. firstName " " with
     * firstNameFa "Ali" gives "Ali".
     */
    val displayFirstName: String
        get() = if (!firstName.isNullOrBlank()) {
            firstName.orEmpty()
        } else if (!firstNameFa.isNullOrBlank()) {
            firstNameFa.orEmpty()
        } else {
            ""
        }

    val displayLastName: String
        get() = if (!lastName.isNullOrBlank()) {
            lastName.orEmpty()
        } else if (!lastNameFa.isNullOrBlank()) {
            lastNameFa.orEmpty()
        } else {
            ""
        }

    /**
     * Always joins with one space, so two blank names give " " and a blank first name leaves a
     * leading space.
     */
    val fullName: String
        get() = "$displayFirstName $displayLastName"

    /** Format: "title. full name" */
    val titledName: String
        get() = "$title. $fullName"

    /**
     * Each enabled flag adds its own checks independently, so a form needing both Persian and
     * English names requires all four name fields.
     */
    fun validate(mDataInput: PassengerDataInputResponse.PassengerDataInput): Boolean {
        if (mDataInput.isPersianName) {
            if (firstNameFa.isNullOrBlank()) return false
            if (lastNameFa.isNullOrBlank()) return false
        }
        if (mDataInput.isEnglishName) {
            if (firstName.isNullOrBlank()) return false
            if (lastName.isNullOrBlank()) return false
        }
        if (mDataInput.isDateOfBirth) {
            if (dateOfBirth.isNullOrBlank()) return false
        }
        if (mDataInput.isNationalId) {
            if (nationalId.isNullOrBlank()) return false
            // A present ID shorter than ten characters fails, e.g. a nine-digit value; only the
            // length is checked, not whether the characters are digits.
            if ((nationalId?.length ?: 0) < 10) return false
        }
        if (mDataInput.isPassportNumber) {
            if (passportNumber.isNullOrBlank()) return false
        }
        if (mDataInput.isPassportExpirationDate) {
            if (passportExpirationDate.isNullOrBlank()) return false
        }
        return true
    }
}
