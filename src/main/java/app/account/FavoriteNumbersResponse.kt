/*
 * Gson model for a favorite-numbers response: a success flag plus an optional data object holding
 * the saved UserPhoneNumber entries.
 */
package app.account

import app.api.response.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FavoriteNumbersResponse : BaseModel(), Serializable {
    @SerializedName("success")
    var success = false

    @SerializedName("data")
    var data: FavoriteNumbersData? = null

    class FavoriteNumbersData : Serializable {
        @SerializedName("favoriteNumbers")
        var favoriteNumbers = ArrayList<UserPhoneNumber>()
    }
}
