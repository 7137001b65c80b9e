/*
 * Holds a passenger as returned by the server, where firstName and lastName are the primary names
 * and the En fields are alternates. Each display name takes the primary field unless it is null or
 * blank, then the En field, then an empty string. fullName and titledName are built from those
 * display names.
 */
package app.flight.booking.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PassengerResponse(
    @SerializedName("firstName") val firstName: String? = "",
    @SerializedName("lastName") val lastName: String? = "",
    @SerializedName("firstNameEn") val firstNameEn: String? = "",
    @SerializedName("lastNameEn") val lastNameEn: String? = "",
    @SerializedName("passengerType") val passengerType: String? = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("dateOfBirth") val dateOfBirth: String? = "",
    @SerializedName("nationalId") val nationalId: String? = "",
    @SerializedName("passportNumber") val passportNumber: String? = "",
    @SerializedName("passportExpirationDate") val passportExpirationDate: String? = "",
    @SerializedName("nationality") val nationality: String? = ""
) : Serializable {

    val displayFirstName: String
        get() = if (!firstName.isNullOrBlank()) {
            firstName.orEmpty()
        } else if (!firstNameEn.isNullOrBlank()) {
            firstNameEn.orEmpty()
        } else {
            ""
        }

    val displayLastName: String
        get() = if (!lastName.isNullOrBlank()) {
            lastName.orEmpty()
        } else if (!lastNameEn.isNullOrBlank()) {
            lastNameEn.orEmpty()
        } else {
            ""
        }

    /**
     * The two halves are joined by one space even when blank, so with an empty title titledName
     * reads like ". A B".
     */
    val fullName: String
        get() = "$displayFirstName $displayLastName"

    /** Format: "title. full name" */
    val titledName: String
        get() = "$title. $fullName"
}
