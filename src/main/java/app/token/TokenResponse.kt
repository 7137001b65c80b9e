/*
 * Models a JSON token response from Gson: a success flag plus optional token data with token,
 * expiry date and type strings. A companion object turns numeric server error types into Android
 * string resource ids, returning 0 for any type it does not list. Equality, hashing and toString
 * are overridden by hand, comparing field values.
 */
package app.token

import androidx.annotation.StringRes
import app.api.response.BaseModel
import app.util.Logger
import com.google.gson.annotations.SerializedName
import ir.mimelin.android.R

class TokenResponse(
    @field:SerializedName("success")
    var success: Boolean = false,
    @field:SerializedName("data")
    var data: TokenData? = null
) : BaseModel() {

    /**
     * Named companion, so the mapper is called as TokenResponse.mapErrorToStringRes without an
     * instance.
     */
    companion object ErrorMapper {

        /** Maps a server error type to a string resource, or 0 when the type is unknown. */
        @StringRes
        fun mapErrorToStringRes(errorType: Int): Int {
            // Logs every call, including types that end up unmapped.
            Logger.log("MplTokenResponse , errorType = $errorType")
            // Only the six listed codes map to resources; for example, 1001 returns
            // R.string.title_error_mpl_expire, while 5 returns 0, which callers must check before
            // using the value as a resource id.
            return when (errorType) {
                1000 -> R.string.title_error_mpl_invalid
                1001 -> R.string.title_error_mpl_expire
                1002 -> R.string.title_error_mpl_other
                2334 -> R.string.title_error_tos_verify
                2 -> R.string.title_error_request_already_add
                201 -> R.string.title_error_already_added
                else -> 0
            }
        }

    }

    override fun equals(other: Any?): Boolean {
        return this === other
                || other is TokenResponse
                && success == other.success
                && data == other.data
    }

    override fun hashCode(): Int {
        // Starts from 1 or 0 for the flag; for example, success true with null data gives 31 * 1 +
        // 0 = 31.
        var result = if (success) 1 else 0
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MplTokenResponse(isSuccess=$success, data=$data)"
    }


    /**
     * Fields are val, so the token data cannot change after it is built, unlike the var fields of
     * the outer response.
     */
    class TokenData(
        @field:SerializedName("token")
        val token: String? = null,
        @field:SerializedName("expiryDate")
        val expiryDate: String? = null,
        @field:SerializedName("type")
        val type: String? = null
    ) {

        override fun equals(other: Any?): Boolean {
            return this === other
                    || other is TokenData
                    && token == other.token
                    && expiryDate == other.expiryDate
                    && type == other.type
        }

        override fun hashCode(): Int {
            // Calling hashCode on a nullable String uses Kotlin's extension that returns 0 for
            // null, so null fields add nothing without throwing.
            var result = token.hashCode()
            result = 31 * result + expiryDate.hashCode()
            result = 31 * result + type.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data(token=$token, expiryDate=$expiryDate, type=$type)"
        }

    }

}
