/*
 * Gson model for an inbox response, made up of a success flag and a list of messages. Gson writes
 * fields by reflection and can store null even in fields that Kotlin declares non-null. Each
 * getter therefore swaps a null for an empty list or string and saves it, so readers never see
 * null.
 */
package app.account

import app.api.response.BaseModel
import app.util.CommonUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MessagesResponse : BaseModel(), Serializable {
    @SerializedName("success")
    var success = false

    @SerializedName("data")
    var data: MessagesData? = null

    class MessagesData : Serializable {
        @SerializedName("messages")
        var messages = ArrayList<InboxMessage>()
            get() {
                if (field == null) {
                    field = ArrayList()
                }
                return field
            }
    }

    class InboxMessage : Serializable {
        @SerializedName("identifier")
        var identifier: String? = null
            get() {
                if (field == null) {
                    field = ""
                }
                return field
            }

        @SerializedName("time")
        var time: String? = null
            get() {
                if (field == null) {
                    field = ""
                }
                return field
            }

        @SerializedName("urgent")
        var isUrgent = false

        @SerializedName("title")
        var title: String? = null
            get() {
                if (field == null) {
                    field = ""
                }
                return field
            }

        @SerializedName("body")
        var body: String? = null
            get() {
                if (field == null) {
                    field = ""
                }
                return field
            }

        @SerializedName("isRead")
        var isRead = false

        /**
         * The time getter never returns null, so a missing time reaches
         * CommonUtils.formatTimestamp as an empty string, and this value is in practice non-null.
         */
        val decodedTime: String?
            get() = time?.let { CommonUtils.formatTimestamp(it) }
    }
}
