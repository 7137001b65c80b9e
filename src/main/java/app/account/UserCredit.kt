/*
 * Room entity and JSON model for credit totals, keyed by current, so two rows with equal current
 * amounts share one primary key.
 */
package app.account

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class UserCredit(
        @PrimaryKey
        @SerializedName("current")
        var current: Int = 0,

        @SerializedName("allTime")
        var allTime: Int = 0,

        @SerializedName("blockedCredit")
        var blockedCredit: Int = 0
)
